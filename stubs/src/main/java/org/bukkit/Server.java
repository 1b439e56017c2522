package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, as no Minecraft server runs here. It registers Vault and an
 * in-memory economy, loads and enables the plug-ins in plugins/, and reads console lines until
 * "stop": "[command]" runs as the console, "[player]: [command]" as that player.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Double> balances = new HashMap<>();
	private final File folder;
	private final PrintStream out;
	private final ConsoleCommandSender console;

	public Server(File folder, boolean vault, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = new ConsoleCommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println(message);
			}

			@Override
			public boolean isOp() {
				return true;
			}
		};
		final Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
		if (vault) {
			final JavaPlugin plugin = new JavaPlugin() {
			};
			plugin.init(this, "Vault", new File(folder, "plugins/Vault"));
			pluginManager.addPlugin(plugin);
			pluginManager.enablePlugin(plugin);
			servicesManager.register(Economy.class, new Economy() {
				@Override
				public double getBalance(String playerName) {
					return balances.getOrDefault(playerName, 0.0);
				}

				@Override
				public void withdrawPlayer(String playerName, double amount) {
					balances.merge(playerName, -amount, Double::sum);
				}
			});
		}
	}

	/** Creates, names and enables a plug-in's main class as its plugin.yml in the class loader says. */
	@SuppressWarnings("unchecked")
	public void loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		final Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		final String name = (String) description.get("name");
		final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name));
		for (Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage")), plugin));
		}
		pluginManager.addPlugin(plugin);
		pluginManager.enablePlugin(plugin);
	}

	/** Handles one console line; false for "stop". */
	public boolean console(String line) {
		if (line.trim().equals("stop")) {
			return false;
		}
		final int colon = line.indexOf(": ");
		final boolean asPlayer = colon > 0 && !line.substring(0, colon).contains(" ");
		final String command = asPlayer ? line.substring(colon + 2) : line;
		if (!command.trim().isEmpty()) {
			dispatchCommand(asPlayer ? getPlayer(line.substring(0, colon)) : console, command);
		}
		return true;
	}

	/** Runs a plug-in's command, or for ops the server's own say, op and eco; anything else is unknown. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		final String[] words = commandLine.trim().split("\\s+");
		final String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (commands.containsKey(words[0])) {
			commands.get(words[0]).execute(sender, words[0], args);
		} else if (sender.isOp() && words[0].equals("say")) {
			out.println("[Server] " + String.join(" ", args));
		} else if (sender.isOp() && words[0].equals("op") && args.length == 1) {
			ops.add(args[0]);
			sender.sendMessage(args[0] + " is now op");
		} else if (sender.isOp() && words[0].equals("eco") && args.length > 1) {
			if (args[0].equals("give")) {
				balances.merge(args[1], Double.parseDouble(args[2]), Double::sum);
			}
			sender.sendMessage(args[1] + " has " + balances.getOrDefault(args[1], 0.0));
		} else {
			sender.sendMessage("Unknown command");
			return false;
		}
		return true;
	}

	/** The player with this name, who exists from the first use. */
	public Player getPlayer(String name) {
		// Unlike Bukkit, whose getPlayer gives null for a name that is not online, this stub
		// creates a player for any name on first use.
		return players.computeIfAbsent(name, OnlinePlayer::new);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** Disables every plug-in. */
	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Runs in the server folder: plugins/ holds the plug-in jars. "--no-vault" starts without Vault. */
	public static void main(String[] args) throws Exception {
		final PrintStream out = new PrintStream(System.out, true, "UTF-8");
		final Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-vault"), out);
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null && server.console(line)) {
		}
		server.stop();
	}

	private class OnlinePlayer implements Player {

		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isOp() {
			return ops.contains(name);
		}

		/** Ops have every permission, other players none. */
		@Override
		public boolean hasPermission(String permission) {
			// Bukkit also grants every player a registered permission whose default is true. Here
			// a non-op has no permission at all.
			return isOp();
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public Location getLocation() {
			return new Location();
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			// Bukkit plays the sound at the location. This stub ignores location, volume and pitch
			// and prints the sound's name instead.
			out.println("[" + name + "] hears " + sound);
		}
	}
}
