// Bukkit API stand-in: see README.md.
package org.bukkit;

public enum Sound {
	CREEPER_DEATH
}
