package anticheat.flight;

import java.util.ArrayList;
import java.util.Iterator;

import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FlightTracker
{
  public static ArrayList records = new ArrayList();
  public static final long DELAY_TICKS = 60L;

  public static FlightData getRecord(Player player)
  {
    Iterator localIterator = records.iterator();
    FlightData record;
    while (localIterator.hasNext())
    {
      record = (FlightData)localIterator.next();
      if (record.player.getName().equals(player.getName()))
        return record;
    }
    return null;
  }

  public static boolean hasRecord(Player player)
  {
    Iterator localIterator = records.iterator();
    FlightData record;
    while (localIterator.hasNext())
    {
      record = (FlightData)localIterator.next();
      if (record.player.getUniqueId().toString().equals(player.getUniqueId().toString()))
        return true;
    }
    return false;
  }

  public static void removePlayer(Player player)
  {
    // Does nothing without a record, so a second removal never calls onFlightEnd twice.
    if (hasRecord(player))
    {
      Eclipse.getInstance();Eclipse.getCheckManager().onFlightEnd(player);
      FlightData record = getRecord(player);
      records.remove(record);
    }
  }

  public static void addPlayer(Player player)
  {
    // Only the first add per player notifies and schedules; repeat adds neither extend nor restart
    // the window.
    if (!hasRecord(player))
    {
      Eclipse.getInstance();Eclipse.getCheckManager().onFlightStart(player);
      records.add(new FlightData(player));
      // 60 ticks is about 3 seconds at 20 ticks per second; this literal ignores DELAY_TICKS.
      Bukkit.getScheduler().scheduleSyncDelayedTask(Eclipse.getInstance(), new FlightCheckTask(player), 60L);
    }
  }
}
