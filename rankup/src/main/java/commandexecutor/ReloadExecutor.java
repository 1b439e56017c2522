/*
 * Reloads the plugin's configuration and restarts the plugin by disabling and enabling it through
 * the plugin manager, then sends the reloaded message. It runs for operator players or for any
 * non-player sender. Players also hear a sound, and non-operator players get false.
 */
package commandexecutor;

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

	private FileConfiguration config = Main.getInstance().getConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			if (sender.isOp()) {
				final Player p = (Player) sender;

				// reloadConfig replaces the configuration object, so the config field takes the new
				// one and the message text comes from after the reload.
				manager.reloadConfig();
				config = manager.getConfig();
				// The plugin is looked up by name; disabling and then enabling it runs its disable
				// and enable steps again.
				manager.getServer().getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
				manager.getServer().getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));

				// replace swaps each literal & for §, just as replaceAll does in the other
				// executors, since & has no regex meaning.
				p.sendMessage(config.getString("messages.reloaded").replace("&", "§") + " §amade by Alex Sample");
				p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 10, 5);

				return true;
			}
		} else {
			// This branch takes every non-player sender, including command blocks, with no
			// operator check.
			manager.reloadConfig();
			config = manager.getConfig();
			manager.getServer().getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
			manager.getServer().getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("RankupPlus"));
			Bukkit.getConsoleSender().sendMessage(config.getString("messages.reloaded").replace("&", "§") + " §amade by Alex Sample");
			return true;
		}
		return false;
	}

}
