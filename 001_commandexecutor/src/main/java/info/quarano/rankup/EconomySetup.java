package info.quarano.rankup;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Holds one player and a fixed amount. The Vault Economy provider is looked up again on every
 * call, and balances are keyed by player name.
 */
public class EconomySetup {
	
	private Player player;
	private double money;
	private static Main manager = Main.getInstance();
	
	public EconomySetup(Player player, double money) {
		this.player = player;
		this.money = money;
	}
	
	@SuppressWarnings("static-access")
	public double getMoney() {
		final RegisteredServiceProvider<Economy> rsp = manager.getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		return rsp.getProvider().getBalance(player.getName());
	}
	
	// Withdraws the amount only when the balance covers it
	@SuppressWarnings("static-access")
	public boolean removeMoney() {
		final RegisteredServiceProvider<Economy> rsp = manager.getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		// An equal balance passes: a balance of 100 and a money of 100 gives 0, so 100 is
		// withdrawn.
		if (rsp.getProvider().getBalance(player.getName())-money >= 0) {
			rsp.getProvider().withdrawPlayer(player.getName(), money);
			return true;
		}
		return false;
	}
}
