package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandSender. */
public interface CommandSender {

	void sendMessage(String message);

	boolean isOp();
}
