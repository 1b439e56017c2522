package info.quarano.rankup.utils;

import PermissionsPlus.manager.GroupPlus;
import PermissionsPlus.manager.UserPlus;

import info.quarano.rankup.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Moves players along the rank order given by the keys of the config's ranks section, rebuilt on
 * each call. The rank field must be set, by a constructor or setRank, before navigation, price or
 * group-swap calls; group swaps also need the player. setNewRank and setBackRank change the
 * player's group, then run configured console commands.
 */
public class PermissionsPlusManager  {

	private String rank;
	private Player player;

	
	public PermissionsPlusManager(String rank){
		this.rank = rank;
		this.player = null;
	}

	public PermissionsPlusManager(Player player){
		this.player = player;
		this.rank = null;
	}
	
	public PermissionsPlusManager(String rank, Player player){
		this.player = player;
		this.rank = rank;
	}
	
	public void setNewRank(final String rank) {
		UserPlus plus = new UserPlus(player.getName());
		if (GroupPlus.exists(rank)) {
			// Removes the group named by the rank field, so that field must hold the current rank;
			// nothing changes when the target group does not exist.
			plus.removeGroup(new GroupPlus(this.rank));
			plus.setGroup(new GroupPlus(rank));
			for (int i = 0; i < Main.getInstance().getConfig().getStringList("rewards").size(); i++){
				// Each rewards entry runs as a console command with %player% replaced, e.g. give
				// %player% diamond 1 for player1 becomes give player1 diamond 1.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().getConfig().getStringList("rewards").get(i).replaceAll("%player%", player.getName()));
			}
		}
	}

	public void setBackRank(final String rank) {
		UserPlus plus = new UserPlus(player.getName());
		if (GroupPlus.exists(rank)) {
			plus.removeGroup(new GroupPlus(this.rank));
			plus.setGroup(new GroupPlus(rank));
			for (int i = 0; i < Main.getInstance().getConfig().getStringList("derewards").size(); i++){
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().getConfig().getStringList("derewards").get(i).replaceAll("%player%", player.getName()));
			}
		}
	}
	
	public boolean isInThisRank() {
		UserPlus user = new UserPlus(player.getName());
		if (user.getGroups().contains(rank)) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Also true for a rank absent from the list; only an empty list or the last rank gives false.
	 */
	public boolean hasNext() {
		if (PermissionsPlusManager.getRanks().isEmpty()) {
			return false;
		} else {
			if (rank.equals(PermissionsPlusManager.getRanks().get(PermissionsPlusManager.getRanks().size() -1))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns false only for an empty list or the first rank.
	 */
	public boolean hasPrev() {
		if (PermissionsPlusManager.getRanks().isEmpty()) {
			return false;
		} else {
			if (rank.equals(PermissionsPlusManager.getRanks().get(0))) {
				return false;
			}
		}
		return true;
	}
	
	public String prevRank() {
		String previous = null;
		if (!rank.equals(PermissionsPlusManager.getRanks().get(0))) {
			for (int i = 0; i < PermissionsPlusManager.getRanks().size(); i++){
				if (PermissionsPlusManager.getRanks().get(i).equals(rank)) {
					previous = PermissionsPlusManager.getRanks().get(i-1);
				}
			}
			return previous;
		}
		return null;  
	}
	
	public String nextRank() {
		String next = null;
		if (!rank.equals(PermissionsPlusManager.getRanks().get(PermissionsPlusManager.getRanks().size() - 1))) {
			for (int i = 0; i < PermissionsPlusManager.getRanks().size(); i++){
				if (PermissionsPlusManager.getRanks().get(i).equals(rank)) {
					// Cannot run past the end, since the last rank was excluded above; a rank
					// missing from the list leaves next null.
					next = PermissionsPlusManager.getRanks().get(i+1);
				}
			}
			return next;
		}
		return null;
	}

	/**
	 * No groups yields the permission plugin's default group, exactly one is returned as is, more
	 * than one yields null.
	 */
	public String getRankPlayer() {
		UserPlus user = new UserPlus(player.getName());
		if (user.getGroups().isEmpty()) {
			return GroupPlus.getDefault();
		} else if (user.getGroups().size() == 1) {
			return user.getGroups().get(0);
		} else {
			return null;
		}
	}
	
	public static void generateRank(){
		// The first configured rank is always created and made the default; later ones are created
		// only when missing.
		GroupPlus defaultgroup = new GroupPlus(PermissionsPlusManager.getRanks().get(0));
		defaultgroup.create();
		defaultgroup.setDefault();
		for (int i = 1; i < PermissionsPlusManager.getRanks().size(); i++){
			GroupPlus group = new GroupPlus(PermissionsPlusManager.getRanks().get(i));
			if (!GroupPlus.exists(PermissionsPlusManager.getRanks().get(i))){
				group.create();
		}	
	}
}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public static List<String> getRanks() {
		List<String> ranks = new ArrayList<String>();
		// getKeys(false) gives only the top-level keys under ranks, e.g. ranks: {A: 0, B: 100}
		// yields [A, B].
		ranks.addAll(Main.getInstance().getConfig().getConfigurationSection("ranks").getKeys(false));
		return ranks;
	}
	
	public double getPrice() {
		// A non-numeric value under ranks.<rank> makes parseDouble throw NumberFormatException.
		return Double.parseDouble(Main.getInstance().getConfig().getString("ranks."+rank));
	}

	public String getRank() {
		return rank;
	}
	
}
