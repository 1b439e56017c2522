/*
 * Lets a player buy the next rank. It resolves the player's single group, checks that a following
 * rank exists both in config and as a group, and charges a price. It then swaps groups, runs the
 * rewards and reloads permissions. Each outcome for a player returns true with a message, and only
 * non-players get false.
 */
package commandexecutor;

import info.quarano.rankup.EconomySetup;
import info.quarano.rankup.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import info.quarano.rankup.utils.PermissionsPlusManager;
import PermissionsPlus.manager.GroupPlus;

public class RankupExecutor implements CommandExecutor {
	
	private FileConfiguration config = Main.getInstance().getConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player)sender;
			final PermissionsPlusManager perm = new PermissionsPlusManager(p);
			// The manager starts with a null rank, so it must be set here before hasNext, nextRank
			// and getPrice read it.
			perm.setRank(perm.getRankPlayer());
			
			// A null rank means the player holds several groups. The last configured rank has no
			// successor, and a next rank without its group yet is not sold.
			if (perm.getRank() == null || !perm.hasNext()) {
				p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + config.getString("messages.norank").replaceAll("&", "§"));
				return true;
			} else {
				if (perm.nextRank() != null && GroupPlus.exists(perm.nextRank())) {
					// getPrice reads the value under the current rank's key, not the next one's.
					// With ranks A: 100 and B: 200, a player in A pays 100 to reach B.
					EconomySetup economy = new EconomySetup(p, perm.getPrice());
					if (economy.removeMoney()) {
						// setNewRank removes the group named by the rank field before adding the
						// next one, so that field must still hold the old rank here.
						perm.setNewRank(perm.nextRank());
						p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + config.getString("messages.rankup").replaceAll("&", "§"));
						// Dispatched as the console, so the command runs with console rights once
						// the group change is stored.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "perm reload");
						return true;
					} else {
						p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + config.getString("messages.nomoney").replaceAll("&", "§"));
						return true;
					}
				} else {
					p.sendMessage(config.getString("messages.prefix").replaceAll("&", "§") + config.getString("messages.norank").replaceAll("&", "§"));
					return true;
				}
			}
		}
		return false;
	}
}
