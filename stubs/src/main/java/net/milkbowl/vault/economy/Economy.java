package net.milkbowl.vault.economy;

/** Stand-in for Vault's Economy service: balances by player name. */
public interface Economy {

	double getBalance(String playerName);

	void withdrawPlayer(String playerName, double amount);
}
