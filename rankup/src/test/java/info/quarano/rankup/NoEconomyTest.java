/*
 * Starts the server without Vault. rankgen creates the groups, so Steve's rankup gets as far as
 * EconomySetup, whose failed lookup logs the severe message and disables RankupPlus before
 * anything is paid.
 */
package info.quarano.rankup;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoEconomyTest {

	@Test
	void rankupWithoutVaultDisablesThePlugin() throws Exception {
		final ServerConsole console = new ServerConsole(false);
		console.run("rankgen");
		final String shown = console.run("Steve: rankup");
		assertTrue(shown.startsWith("[SEVERE] I could not find a plugin for economy download iconomy\n[INFO] Disabling RankupPlus\n"));
		assertTrue(console.run("Steve: ranks").contains("plug-in RankupPlus is disabled"));
	}
}
