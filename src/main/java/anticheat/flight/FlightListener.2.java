package anticheat.flight;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FlightListener implements Listener {

    //If you are unaware, methods with @EventHandler annotations will listen for the methods first arguments class's event.

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        // Checks each player once, when they join.
        CheckRunner.check(e.getPlayer());
    }
}
