package info.quarano.rankup;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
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
	private Economy econ = null;
	
	/**
	 * Checks Vault and an Economy provider first. If either is missing the plugin disables itself,
	 * and player and money stay unset.
	 */
	public EconomySetup(Player player, double money) {
		if (!setupEconomy() ) {
			manager.getLogger().severe("I could not find a plugin for economy download iconomy");
			Bukkit.getPluginManager().disablePlugin(manager);
		} else {
			this.player = player;
			this.money = money;
		}
	}

	public double getMoney() {
		RegisteredServiceProvider<Economy> rsp = manager.getServer().getServicesManager().getRegistration(Economy.class);
        return rsp.getProvider().getBalance(player.getName());
	}
	
	// Withdraws the amount only when the balance covers it
	public boolean removeMoney(){
		RegisteredServiceProvider<Economy> rsp = manager.getServer().getServicesManager().getRegistration(Economy.class);
		// The balance must stay at or above zero after paying, so a balance exactly equal to the
		// price succeeds. Otherwise, or without an economy, nothing is withdrawn and false is returned.
		if (econ != null && (rsp.getProvider().getBalance(player.getName())-money) >= 0) {
			rsp.getProvider().withdrawPlayer(player.getName(), money);
			return true;
		}
		return false;
	}
	
    /**
     * Both the Vault plugin and a registered Economy provider must be present.
     */
    private boolean setupEconomy() {
        if (manager.getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = manager.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
}
