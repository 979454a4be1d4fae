// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
    RED('c'), YELLOW('e'), GRAY('7'), DARK_GRAY('8');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
