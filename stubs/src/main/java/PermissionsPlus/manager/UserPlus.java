package PermissionsPlus.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for PermissionsPlus's users: each player's groups, held in memory. */
public class UserPlus {

	private static final Map<String, List<String>> users = new HashMap<>();
	private final List<String> groups;

	public UserPlus(String playerName) {
		groups = users.computeIfAbsent(playerName, name -> new ArrayList<>());
	}

	public List<String> getGroups() {
		return new ArrayList<>(groups);
	}

	/** Adds the group to the player's groups. */
	public void setGroup(GroupPlus group) {
		if (!groups.contains(group.name)) {
			groups.add(group.name);
		}
	}

	public void removeGroup(GroupPlus group) {
		groups.remove(group.name);
	}
}
