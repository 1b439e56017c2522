/*
 * Runs the reload command, registered as preload, on one server with Vault that all three tests
 * share. An op's reload restarts the plug-in and plays the sound, a console reload picks up a rank
 * added to config.yml, and a non-op gets only the usage.
 */
package info.quarano.rankup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import PermissionsPlus.manager.GroupPlus;
import PermissionsPlus.manager.UserPlus;

class PreloadTest {

	private static ServerConsole console;

	@BeforeAll
	static void start() throws Exception {
		console = new ServerConsole(true);
	}

	@Test
	void preloadAsAnOpRestartsThePluginAndPlaysTheSound() throws Exception {
		console.run("op Ann");
		assertEquals("[INFO] Disabling RankupPlus\n[INFO] Enabling RankupPlus\n"
				+ "[Ann] §aThe config is reloaded. §amade by Devtorin\n[Ann] hears ENDERDRAGON_DEATH\n", console.run("Ann: preload"));
		assertTrue(console.run("Ann: ranks").contains("Miner"));
	}

	@Test
	void preloadReadsTheEditedConfig() throws Exception {
		assertFalse(console.run("Steve: ranks").contains("Emperor"));
		final Path config = new File(console.folder, "plugins/RankupPlus/config.yml").toPath();
		// The new rank goes right after King, so as a top-level key under ranks it becomes the
		// last entry in file order.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("  King: 1000\n", "  King: 1000\n  Emperor: 5000\n").getBytes("UTF-8"));
		assertTrue(console.run("preload").endsWith("§aThe config is reloaded. §amade by Devtorin\n"));
		assertTrue(console.run("Steve: ranks").endsWith("King\n[Steve] §7[§aRankup§7] Emperor\n"));
		// Emperor has no group until rankgen runs, so a King is not charged for it.
		new UserPlus("Steve").setGroup(new GroupPlus("King"));
		console.run("eco give Steve 1000");
		// Steve is King and Emperor now follows it, so hasNext passes. GroupPlus.exists fails for
		// Emperor, though, and the norank message is sent before an EconomySetup is built.
		assertTrue(console.run("Steve: rankup").contains("There is no rank above yours."));
		// The balance is still the 1000.0 given above, so no withdrawal ran.
		assertEquals("Steve has 1000.0\n", console.run("eco balance Steve"));
	}

	@Test
	void preloadAsANonOpGivesTheUsage() throws Exception {
		assertEquals("[Bob] /preload\n", console.run("Bob: preload"));
	}
}
