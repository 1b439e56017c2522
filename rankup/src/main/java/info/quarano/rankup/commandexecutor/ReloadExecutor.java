/*
 * Reloads the plug-in for the reload command: config.yml is read again, the plug-in named
 * RankupPlus is disabled and enabled again, and the reloaded message goes to the sender. A player
 * also hears a sound.
 */
package info.quarano.rankup.commandexecutor;

import info.quarano.rankup.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ReloadExecutor implements CommandExecutor {

	private Main manager = Main.getInstance();
	/**
	 * Read once when the executor is built. Each reload in onCommand replaces it with the new
	 * configuration object.
	 */
	private FileConfiguration config = Main.getInstance().getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			// Players need operator status, and non-ops get false. Non-player senders, including
			// the console, are never checked.
			if (sender.isOp()) {
				Player p = (Player) sender;
				manager.reloadConfig();
				config = manager.getConfig();
				// Disabling and then enabling "RankupPlus" runs onDisable and onEnable again. This
				// rebuilds every executor against the reloaded configuration.
				manager.getServer().getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
				manager.getServer().getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
				// The text comes from the config field after it took the new configuration, so an
				// edit to messages.reloaded shows in this same reply.
				p.sendMessage(config.getString("messages.reloaded").replace("&", "§")+" §amade by Devtorin");
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 10, 5);
				return true;
			} else {
				// A false result makes Bukkit send the command's usage text to the player, which
				// is the "[Bob] /preload" line the preload test expects.
				return false;
			}
		} else {
			// Same reload as for an op, but the reply goes through the console sender and no sound
			// is played.
			manager.reloadConfig();
			config = manager.getConfig();
			manager.getServer().getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
			manager.getServer().getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
			Bukkit.getConsoleSender().sendMessage(config.getString("messages.reloaded").replace("&", "§")+" §amade by Devtorin");
			return true;
		}
	}
}
