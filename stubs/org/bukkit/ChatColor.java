// Stand-in for the Bukkit API: the chat colour codes that the plug-in uses.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), BOLD('l'), RESET('r'), GREEN('a'), YELLOW('e'), DARK_GRAY('8'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code letter's case, unlike Bukkit, which lowercases it.
		return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
