package org.bukkit.command;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's PluginCommand: a command from a plug-in's plugin.yml. */
public class PluginCommand extends Command {

	private final String usage;
	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String usage, Plugin plugin) {
		this.usage = usage;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor as a server does: the usage when it returns false, a report when it throws. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!Bukkit.getPluginManager().isPluginEnabled(plugin)) {
			sender.sendMessage("/" + label + " cannot run: plug-in " + plugin.getName() + " is disabled");
			return;
		}
		try {
			if (!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while running /" + label);
			Logger.getLogger(plugin.getName()).log(Level.SEVERE, "/" + label + " failed in plug-in " + plugin.getName(), e);
		}
	}
}
