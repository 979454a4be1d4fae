package anticheat.flight;

import org.bukkit.entity.Player;

public class PlayerUtil {
    // The server's own view, not the client's: standing heights are whole multiples of 1/64 block.
    public static boolean isOnGround(Player player) {
        // For example, 64.015625 * 64 is 4097, a whole number, but 64.02 * 64 leaves a fraction.
        return player.getLocation().getY() * 64 % 1 == 0;
    }
}
