package org.bukkit.command;

/** Stand-in for the Bukkit API's Command. */
public class Command {
}
