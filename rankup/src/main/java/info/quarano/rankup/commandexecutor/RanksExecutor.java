/*
 * Lists the configured ranks to a player in config order, one message per rank after a header
 * line, and appends the your_rank text to the rank the player now holds; non-player senders get
 * false.
 */
package info.quarano.rankup.commandexecutor;

import info.quarano.rankup.Main;
import info.quarano.rankup.utils.PermissionsPlusManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RanksExecutor implements CommandExecutor {

	private FileConfiguration config = Main.getInstance().getConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			PermissionsPlusManager user = new PermissionsPlusManager(p);
			p.sendMessage(config.getString("messages.ranklist").replaceAll("&", "§"));
			// getRanks rebuilds the list from the config on each call, so every pass of this loop
			// reads it anew.
			for (int i = 0; i < PermissionsPlusManager.getRanks().size(); i++) {
			// getRankPlayer gives null for a player in several groups, and then no line is marked.
			if (PermissionsPlusManager.getRanks().get(i).equals(user.getRankPlayer())){
			p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+PermissionsPlusManager.getRanks().get(i)+config.getString("messages.your_rank").replaceAll("&", "§"));
			} else {
			p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+PermissionsPlusManager.getRanks().get(i));
			}
			}
			return true;
		}
		return false;
	}
	
}
