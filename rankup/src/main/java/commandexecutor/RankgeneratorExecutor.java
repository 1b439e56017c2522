/*
 * Handles a command that creates every configured rank group not yet present. It runs for a player
 * holding ranks.generate or for the console, then replies with the configured rankgen message.
 */
package commandexecutor;

import info.quarano.rankup.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import info.quarano.rankup.utils.PermissionsPlusManager;

public class RankgeneratorExecutor implements CommandExecutor {
	
	
	private FileConfiguration config = Main.getInstance().getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player)sender;
			if (p.hasPermission("ranks.generate")) {
				PermissionsPlusManager.generateRank();
				p.sendMessage(config.getString("messages.ranks_color").replaceAll("&", "§") + config.getString("messages.rankgen").replaceAll("&", "§"));
				return true;
			}
		} else if (sender instanceof ConsoleCommandSender) {
			PermissionsPlusManager.generateRank();
			// The console reply leaves out the ranks_color prefix that players get. Each & in the
			// config text becomes § so color codes apply.
			Bukkit.getConsoleSender().sendMessage(config.getString("messages.rankgen").replaceAll("&", "§"));
			return true;
		}
		// Returning false makes Bukkit show the command's usage text, as happens for a player
		// without the permission.
		return false;
	}
}
