package PermissionsPlus.manager;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for PermissionsPlus's groups: the groups and the default group, held in memory. */
public class GroupPlus {

	private static final Set<String> groups = new HashSet<>();
	private static String defaultGroup;
	final String name;

	public GroupPlus(String name) {
		this.name = name;
	}

	public static boolean exists(String name) {
		return groups.contains(name);
	}

	/** The default group's name, or null when none is set. */
	public static String getDefault() {
		return defaultGroup;
	}

	public void create() {
		groups.add(name);
	}

	public void setDefault() {
		defaultGroup = name;
	}
}
