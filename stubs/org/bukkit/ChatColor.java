// Bukkit API stand-in: see README.md.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only six of Bukkit's colors exist here.
	 */
	GOLD('6'), LIGHT_PURPLE('d'), AQUA('b'), DARK_RED('4'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
