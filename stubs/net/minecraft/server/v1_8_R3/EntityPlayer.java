// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    public int ping;
    public PlayerConnection playerConnection;

    public EntityPlayer(String name) {
        playerConnection = new PlayerConnection(new NetworkManager(name));
    }
}
