/*
 * Sells a player the next rank: it reads the player's current group, checks that a following rank
 * exists both in the configured order and as a group, charges the price stored under the current
 * rank, and only after a successful withdrawal swaps groups and runs rewards. Each player path
 * sends a message and returns true.
 */
package info.quarano.rankup.commandexecutor;

import info.quarano.rankup.EconomySetup;
import info.quarano.rankup.Main;
import info.quarano.rankup.utils.PermissionsPlusManager;
import PermissionsPlus.manager.GroupPlus;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RankupExecutor implements CommandExecutor {
	
	private FileConfiguration config = Main.getInstance().getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			PermissionsPlusManager perm = new PermissionsPlusManager(p);
			// With several groups the rank stays null and the command ends in the no-rank message.
			perm.setRank(perm.getRankPlayer());
			if (perm.getRank() != null && perm.hasNext()){
				// A rank not found in the configured list passes hasNext but gives a null next
				// rank. A next rank without its group yet is not sold either.
				if (perm.nextRank() != null && GroupPlus.exists(perm.nextRank())) {
				// The price comes from the current rank's entry, e.g. ranks.A: 100 means moving up
				// from A costs 100.
				EconomySetup economy = new EconomySetup(p, perm.getPrice());
					if (economy.removeMoney()) {
						perm.setNewRank(perm.nextRank());
						p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+config.getString("messages.rankup").replaceAll("&", "§"));
						return true;
					} else {
						p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+config.getString("messages.nomoney").replaceAll("&", "§"));
						return true;
					}
				} else {
					p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+config.getString("messages.norank").replaceAll("&", "§"));
					return true;
				}
			} else {
				p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§")+config.getString("messages.norank").replaceAll("&", "§"));
				return true;
			}
		}
		return false;
	}

}
