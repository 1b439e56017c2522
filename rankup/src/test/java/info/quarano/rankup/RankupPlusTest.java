/*
 * Runs after rankgen has created the Miner, Knight and King groups, on one server with Vault that
 * all tests share. It checks rankgen, ranks and rankup, then calls the manager and EconomySetup
 * directly. From the results, Miner costs 100 and Knight 500 to leave.
 */
package info.quarano.rankup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.quarano.rankup.utils.PermissionsPlusManager;

import java.io.File;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import PermissionsPlus.manager.GroupPlus;
import PermissionsPlus.manager.UserPlus;

/** The commands through the stand-in server's console; each test has players of its own. */
class RankupPlusTest {

	private static ServerConsole console;

	@BeforeAll
	static void start() throws Exception {
		console = new ServerConsole(true);
		console.run("rankgen");
	}

	@Test
	void startWritesTheDefaultConfigAndRegistersTheCommands() throws Exception {
		assertTrue(new File(console.folder, "plugins/RankupPlus/config.yml").isFile());
		// rankup and ranks are for players: from the console their executors answer with the usage.
		assertEquals("/rankup\n", console.run("rankup"));
		assertEquals("/ranks\n", console.run("ranks"));
	}

	@Test
	void rankgenCreatesTheGroupsWithTheFirstAsDefault() throws Exception {
		assertTrue(console.run("rankgen").contains("The rank groups are generated."));
		assertTrue(GroupPlus.exists("Miner") && GroupPlus.exists("Knight") && GroupPlus.exists("King"));
		// Miner is the first key under ranks, so generateRank makes it the default group.
		assertEquals("Miner", GroupPlus.getDefault());
		console.run("op Ann");
		assertTrue(console.run("Ann: rankgen").startsWith("[Ann] §a§aThe rank groups are generated."));
	}

	@Test
	void rankgenWithoutThePermissionGivesTheUsage() throws Exception {
		assertEquals("[Bob] /rankgen\n", console.run("Bob: rankgen"));
	}

	@Test
	void ranksListsTheRanksAndMarksThePlayersOwn() throws Exception {
		final String shown = console.run("Cid: ranks");
		// Cid has no groups, so getRankPlayer falls back to the default Miner, and that line gets
		// the marker.
		assertTrue(shown.contains("[Cid] §7[§aRankup§7] Miner §e<- your rank\n"));
		assertTrue(shown.contains("[Cid] §7[§aRankup§7] Knight\n"));
		assertTrue(shown.contains("[Cid] §7[§aRankup§7] King\n"));
	}

	@Test
	void rankupPaysTheCurrentRanksPriceAndRunsTheRewards() throws Exception {
		// Dan has no groups, so his rank is the default Miner. Paying Miner's price of 100 out of
		// 150 leaves 50, and setNewRank leaves Knight as his only group.
		console.run("eco give Dan 150");
		final String shown = console.run("Dan: rankup");
		// Only the server's say command prints "[Server]", so this line comes from a rewards entry
		// that the console ran with %player% replaced.
		assertTrue(shown.contains("[Server] Dan ranked up!"));
		assertTrue(shown.contains("[Dan] §7[§aRankup§7] §aYou ranked up!"));
		assertEquals(Arrays.asList("Knight"), new UserPlus("Dan").getGroups());
		assertEquals("Dan has 50.0\n", console.run("eco balance Dan"));
	}

	@Test
	void rankupWithoutEnoughMoneyOrAtTheLastRankChangesNothing() throws Exception {
		// 599 pays Miner's 100 on the first rankup and leaves 499. That is one short of Knight's
		// 500, so the second rankup is refused and nothing is withdrawn.
		console.run("eco give Eve 599");
		console.run("Eve: rankup");
		assertTrue(console.run("Eve: rankup").contains("You do not have enough money."));
		assertEquals(Arrays.asList("Knight"), new UserPlus("Eve").getGroups());
		assertEquals("Eve has 499.0\n", console.run("eco balance Eve"));

		// The extra 1 makes the balance exactly 500. removeMoney accepts a balance equal to the
		// price, which leaves 0.0, and King, as the last rank, then gets the norank message.
		console.run("eco give Eve 1");
		console.run("Eve: rankup");
		assertTrue(console.run("Eve: rankup").contains("There is no rank above yours."));
		assertEquals(Arrays.asList("King"), new UserPlus("Eve").getGroups());
		assertEquals("Eve has 0.0\n", console.run("eco balance Eve"));
	}

	@Test
	void otherPluginsCanDemoteAPlayerAndReadTheBalance() throws Exception {
		// Fay pays 100 of her 300 to reach Knight, so 200.0 is left for getMoney to read below.
		console.run("eco give Fay 300");
		console.run("Fay: rankup");
		final Player fay = console.server.getPlayer("Fay");
		final PermissionsPlusManager perm = new PermissionsPlusManager("Knight", fay);
		assertTrue(perm.isInThisRank());
		assertEquals("Miner", perm.prevRank());
		// This clears the output, so only what setBackRank prints is compared.
		console.printed();
		perm.setBackRank(perm.prevRank());
		assertEquals("[Server] Fay was ranked down.\n", console.printed());
		assertEquals(Arrays.asList("Miner"), new UserPlus("Fay").getGroups());
		// perm still holds Knight, which Fay has just left.
		assertFalse(perm.isInThisRank());
		// getMoney does not use the amount given to the constructor, so 0 has no effect here.
		assertEquals(200.0, new EconomySetup(fay, 0).getMoney());
	}

	@Test
	void onlyTheFirstRankHasNoPrevious() {
		// These calls read only the rank, so no player is needed. Only Miner is first in the list.
		assertFalse(new PermissionsPlusManager("Miner").hasPrev());
		assertTrue(new PermissionsPlusManager("Knight").hasPrev());
		assertTrue(new PermissionsPlusManager("King").hasPrev());
	}
}
