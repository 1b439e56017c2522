/*
 * Shows a player every key of the configured ranks section, one line each with the prefix. The
 * line matching the player's current group also gets the your_rank suffix.
 */
package commandexecutor;

import info.quarano.rankup.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import info.quarano.rankup.utils.PermissionsPlusManager;

public class RanksExecutor implements CommandExecutor {
	
	private FileConfiguration config = Main.getInstance().getConfig();
	 	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player)sender;
			final PermissionsPlusManager user = new PermissionsPlusManager(p);
			p.sendMessage(config.getString("messages.ranklist").replaceAll("&", "§"));
			for (int i = 0; i < PermissionsPlusManager.getRanks().size(); i++) {
				// getRankPlayer returns null when the player has several groups; equals(null) is
				// then false, so no line is marked.
				if (PermissionsPlusManager.getRanks().get(i).equals(user.getRankPlayer())) {
					  p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + PermissionsPlusManager.getRanks().get(i) + config.getString("messages.your_rank").replaceAll("&", "§"));
				} else {
					  p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + PermissionsPlusManager.getRanks().get(i));
				}
			}
			return true;
		}
		// Non-player senders get false and nothing is listed.
		return false;
	}
}
