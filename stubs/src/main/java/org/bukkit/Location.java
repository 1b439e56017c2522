package org.bukkit;

/** Stand-in for the Bukkit API's Location: the stand-in server has no world, so it holds nothing. */
public class Location {
}
