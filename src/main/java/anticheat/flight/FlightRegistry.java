package anticheat.flight;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class FlightRegistry
{

  public static ArrayList players = new ArrayList<>();

  public static PlayerData findData(Player player) {
    for(PlayerData data : (ArrayList<PlayerData>) players) {
      PlayerData element;
      // Matches by reference identity, not equals.
      if((element = data).player == player) {
        return element;
      }
    }
    return null;
  }

  /**
   * Adds at most one entry per Player object.
   */
  public static void addPlayer(Player player) {
    // the list holds PlayerData entries, so look the player up through them
    if(findData(player) == null) {
      players.add(new PlayerData(player));
    }
  }
}
