/*
 * Reads a player's ping from the server-side entity behind the Bukkit player.
 */
package anticheat.flight;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerPingReader {
    public static int getPing(Player player) {
        // Throws ClassCastException for any Player that is not a CraftPlayer.
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        return entityPlayer.ping;
    }
}
