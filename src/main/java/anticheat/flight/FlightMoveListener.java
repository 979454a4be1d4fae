/*
 * Bukkit listener contract whose check receives a move event with its player, data, and vertical
 * and horizontal deltas and accelerations.
 */
package anticheat.flight;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public interface FlightMoveListener extends Listener {
    void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ);
}
