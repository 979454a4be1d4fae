// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }
}
