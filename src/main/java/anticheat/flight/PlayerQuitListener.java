/*
 * Ends flight tracking for each player who quits, which fires the check manager's flight-end
 * callback if they had a record.
 */
package anticheat.flight;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener
  implements Listener
{
  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event)
  {
    FlightTracker.removePlayer(event.getPlayer());
  }
}
