package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandExecutor. */
public interface CommandExecutor {

	/** Returns false to have the sender shown the command's usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
