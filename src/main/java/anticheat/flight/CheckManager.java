package anticheat.flight;

import org.bukkit.entity.Player;

/**
 * Registering first gives findData an entry to mark exempt.
 */
public class CheckManager {
    // The player is exempt while the tracked flight lasts.
    public void onFlightStart(Player player) {
        // Exemption is set after registering, so a new player starts exempt.
        FlightRegistry.addPlayer(player);
        FlightRegistry.findData(player).exempt = true;
    }

    public void onFlightEnd(Player player) {
        FlightRegistry.findData(player).exempt = false;
    }
}
