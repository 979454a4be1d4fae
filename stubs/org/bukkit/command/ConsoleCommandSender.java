// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package org.bukkit.command;

public interface ConsoleCommandSender {
    void sendMessage(String message);
}
