package org.bukkit;

/** Stand-in for the Bukkit API's Sound: only the sound this project plays. */
public enum Sound {
	ENDERDRAGON_DEATH
}
