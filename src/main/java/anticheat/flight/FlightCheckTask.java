package anticheat.flight;

import org.bukkit.entity.Player;

/**
 * Runnable so the flag reset can be handed to a scheduler or thread.
 */
final class FlightCheckTask
        implements Runnable {
    final Player player;

    @Override
    public void run() {
        // Clears the stored flag for this player
        FlightRegistry.findData(this.player).exempt = false;
    }

    FlightCheckTask(Player player) {
        this.player = player;
    }
}
