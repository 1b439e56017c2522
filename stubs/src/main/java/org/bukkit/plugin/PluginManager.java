package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/** Stand-in for the Bukkit API's PluginManager: the stand-in server's loaded plug-ins. */
public class PluginManager {

	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Set<Plugin> enabled = new HashSet<>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/** The plug-in with this plugin.yml name, or null. */
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<>(plugins.values());
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void enablePlugin(Plugin plugin) {
		if (enabled.add(plugin)) {
			Logger.getLogger("Server").info("Enabling " + plugin.getName());
			// An exception thrown by onEnable propagates here, and no PluginEnableEvent fires;
			// Bukkit's plug-in loader fires that event and logs such exceptions.
			plugin.onEnable();
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			Logger.getLogger("Server").info("Disabling " + plugin.getName());
			plugin.onDisable();
		}
	}
}
