package info.quarano.rankup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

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
	void preloadAsANonOpGivesTheUsage() throws Exception {
		assertEquals("[Bob] /preload\n", console.run("Bob: preload"));
	}
}
