/*
 * Handles the rank-generation command: a player holding ranks.generate, or the console, has groups
 * created for the configured ranks and gets a confirmation built from config text with & turned
 * into the § color marker.
 */
package info.quarano.rankup.commandexecutor;

import info.quarano.rankup.Main;
import info.quarano.rankup.utils.PermissionsPlusManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RankgeneratorExecutor implements CommandExecutor {

	
	private FileConfiguration config = Main.getInstance().getConfig();
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player )  {
			Player p = (Player) sender;
			if (p.hasPermission("ranks.generate")) {
				PermissionsPlusManager.generateRank();
				p.sendMessage(config.getString("messages.ranks_color").replaceAll("&", "§")+config.getString("messages.rankgen").replaceAll("&", "§"));
				return true;
			} 
		} else if (sender instanceof ConsoleCommandSender) {
			PermissionsPlusManager.generateRank();
			Bukkit.getConsoleSender().sendMessage(config.getString("messages.rankgen").replaceAll("&", "§"));
			return true;
		}
		// Reached for players without the permission and for other sender types; returning false
		// lets Bukkit show the command's usage text.
		return false;
	}

	
}
