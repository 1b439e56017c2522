package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Bukkit API's ConfigurationSection: a YAML mapping, read by dotted paths. */
public class ConfigurationSection {

	private final Map<?, ?> values;

	public ConfigurationSection(Map<?, ?> values) {
		this.values = values;
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** Any value as text, null when the path holds none. */
	public String getString(String path) {
		final Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** The list at the path as text, empty when the path holds no list. */
	public List<String> getStringList(String path) {
		final List<String> list = new ArrayList<>();
		final Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		final Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
	}

	/** The keys of this section in file order; the project only asks for the top level (deep false). */
	public Set<String> getKeys(boolean deep) {
		final Set<String> keys = new LinkedHashSet<>();
		for (Object key : values.keySet()) {
			keys.add(String.valueOf(key));
		}
		return keys;
	}
}
