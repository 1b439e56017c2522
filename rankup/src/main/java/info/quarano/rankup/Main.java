/*
 * Plugin entry point that, on enable, publishes itself through a static accessor, writes the
 * default config if absent, and binds the four commands to their executors.
 */
package info.quarano.rankup;

import info.quarano.rankup.commandexecutor.RankgeneratorExecutor;
import info.quarano.rankup.commandexecutor.RanksExecutor;
import info.quarano.rankup.commandexecutor.RankupExecutor;
import info.quarano.rankup.commandexecutor.ReloadExecutor;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin  {

	private static Main instance;
	
	@Override
	public void onEnable() {
		// Must precede the executors, whose field initializers read the config via getInstance.
		instance = this;
		saveDefaultConfig();
		getCommand("rankup").setExecutor(new RankupExecutor());
		getCommand("preload").setExecutor(new ReloadExecutor());
		getCommand("ranks").setExecutor(new RanksExecutor());
		getCommand("rankgen").setExecutor(new RankgeneratorExecutor());
	}

	@Override
	public void onDisable(){
		instance = null;
	}
	
	public static Main getInstance(){
		return instance;
	}
}
