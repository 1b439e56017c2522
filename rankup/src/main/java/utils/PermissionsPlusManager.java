/*
 * Wraps permission-group operations for one player and one rank name, with static helpers over the
 * ordered keys of the configured ranks section. That section supplies both rank order and prices:
 * each key is a group name in ladder order, and its value is read as a price. Callers set the
 * rank, usually from getRankPlayer, before using hasNext, nextRank, prevRank or getPrice, which
 * all read it.
 */
package utils;

import PermissionsPlus.manager.GroupPlus;
import PermissionsPlus.manager.UserPlus;

import info.quarano.rankup.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PermissionsPlusManager {
	
	private String rank;
	private Player player;
	
	public PermissionsPlusManager(String rank) {
		this.rank = rank;
		this.player = null;
	}
	
	public PermissionsPlusManager(Player player) {
		this.player = player;
		this.rank = null;
	}
	
	public PermissionsPlusManager(String rank, Player player) {
		this.player = player;
		this.rank = rank;
	}
	
	public void setNewRank(String rank) {
		UserPlus plus = new UserPlus(player.getName());
		if (GroupPlus.exists(rank)) {
			// The old group comes from the rank field, so it must hold the current rank when this
			// runs; nothing changes unless the new group exists.
			plus.removeGroup(new GroupPlus(this.rank));
			plus.setGroup(new GroupPlus(rank));
			for (int i = 0; i < Main.getInstance().getConfig().getStringList("rewards").size(); i++) {
				// Each rewards entry runs as a console command with %player% replaced by the
				// player's name, so "give %player% diamond 1" gives to that player.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().getConfig().getStringList("rewards").get(i)
						.replace("%player%", player.getName()));
			}
		}
	}
	
	public void setRank(String rank) {
		this.rank = rank;
	}
	
	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public boolean isInThisRank() {
		final UserPlus user = new UserPlus(player.getName());
		if (user.getGroups().contains(rank)) {
			return true;
		}
		return false;
	}
	
	public boolean hasNext() {
		if (getRanks().isEmpty()) {
			return false;
		} else {
			// With ranks A, B, C, only C gives false; a rank not in the list gives true.
			if (rank.equals(getRanks().get(getRanks().size()-1))) {
				return false;
			}
		}
		return true;
	}
	
	public String prevRank() {
		String previous = null;
		
		if (rank.equals(getRanks().get(0))) {
			return null;
		} else {
			for (int i = 0; i < getRanks().size(); i++) {
				if (getRanks().get(i).equals(rank)) {
					 previous = getRanks().get(i-1);
				}
			}
		}
		return previous;
	}
	
	public String nextRank() {
		String next = null;
		
		// With ranks A, B, C and rank B, the loop matches at i = 1 and returns C; a rank not in
		// the list returns null.
		if (rank.equals(getRanks().get(getRanks().size()-1))) {
			return null;
		} else {
			for (int i = 0; i < getRanks().size(); i++) {
				if (getRanks().get(i).equals(rank)) {
					next = getRanks().get(i+1);
				}
			}
		}
		return next;
	}
	
	// Default group when the player has none, null when the player has several
	public String getRankPlayer() {
		final UserPlus user = new UserPlus(player.getName());
		if (user.getGroups().isEmpty()) {
			return GroupPlus.getDefault();
		} else if (user.getGroups().size() == 1) { 
			return user.getGroups().get(0);
		}
		return null;
	}
	
	public static void generateRank() {
		for (int i = 0; i < getRanks().size(); i++) {
			final GroupPlus group = new GroupPlus(getRanks().get(i));
			if (!GroupPlus.exists(getRanks().get(i))) {
				group.create();
			}
		}
	}
	
	public static List<String> getRanks() {
		List<String> ranks = new ArrayList<>();
		// getKeys(false) takes only the section's top-level keys in config order, and a new list
		// is built on every call.
		ranks.addAll(Main.getInstance().getConfig().getConfigurationSection("ranks").getKeys(false));
		return ranks;
	}
	
	// The price is the value stored under the rank's key in the "ranks" section
	public double getPrice() {
		// A value that is not numeric makes parseDouble throw NumberFormatException.
		return Double.parseDouble(Main.getInstance().getConfig().getString("ranks." + rank));
	}
	
	public String getRank() {
		return rank;
	}
}
