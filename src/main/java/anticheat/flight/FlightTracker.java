/*
 * Keeps one shared, static list of players whose flight is being tracked. Adding a player notifies
 * the check manager and schedules a delayed FlightCheckTask. Removing a player notifies the
 * manager that flight ended and drops the entry.
 */
package anticheat.flight;

import java.util.ArrayList;

import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FlightTracker
{
  /**
   * Shared by every caller. It holds at most one entry per player because addPlayer skips anyone
   * hasRecord already finds.
   */
  public static ArrayList<FlightData> records = new ArrayList<>();
  public static final long DELAY_TICKS = 60L;

  public static FlightData getRecord(Player player)
  {
    for (FlightData record : records)
    {
      // Matches on player name, while hasRecord matches on unique id.
      if (record.player.getName().equals(player.getName()))
        return record;
    }
    // Null when no entry matches, so callers check hasRecord first.
    return null;
  }

  public static boolean hasRecord(Player player)
  {
    for (FlightData record : records)
    {
      if (record.player.getUniqueId().toString().equals(player.getUniqueId().toString()))
        return true;
    }
    return false;
  }

  public static void removePlayer(Player player)
  {
    if (hasRecord(player))
    {
      Eclipse.getCheckManager().onFlightEnd(player);
      FlightData record = getRecord(player);
      records.remove(record);
    }
  }

  public static void addPlayer(Player player)
  {
    if (!hasRecord(player))
    {
      Eclipse.getCheckManager().onFlightStart(player);
      records.add(new FlightData(player));
      // 60 ticks is about 3 seconds at 20 ticks per second.
      Bukkit.getScheduler().scheduleSyncDelayedTask(Eclipse.getInstance(), new FlightCheckTask(player), DELAY_TICKS);
    }
  }
}
