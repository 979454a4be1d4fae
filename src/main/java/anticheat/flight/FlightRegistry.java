package anticheat.flight;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class FlightRegistry
{

  public static ArrayList<FlightData> players = new ArrayList<>();

  public static FlightData findData(Player player) {
    for(FlightData data : players) {
      // Matches by reference identity, not equals.
      if(data.player == player) {
        return data;
      }
    }
    return null;
  }

  /**
   * Adds at most one entry per Player object.
   */
  public static void addPlayer(Player player) {
    // the list holds FlightData entries, so look the player up through them
    if(findData(player) == null) {
      players.add(new FlightData(player));
    }
  }


    public static ArrayList<Rule> rules = new ArrayList<>();
    public static ArrayList<Check> checks = new ArrayList<>();

    public static Check findCheck(String name) { //Find Check By Name.
        for(Check check : checks){
            if(check.label.equalsIgnoreCase(name)){
                return check;
            }
        }
        return null;
    }

    public static boolean isRegistered(Check c) { //Check Registry For Check.
        // True only when the given check's superclass name matches a registered check.
        if(findSuperclassCheck(c) != null){
            return true;
        }
        return false;
    }

    public static Rule findRule(String name) { //Find Rule By Name.
        for(Rule rule : rules){
            if(name.equalsIgnoreCase(rule.name)){
                return rule;
            }
        }
        return null;
    }

    public static Check findSuperclassCheck(Check check) { //Find The Registered Check Named Like The Given Check's Superclass.
        for(Check ch : checks){
            // Compares the given check's superclass simple name with each registered class name,
            // ignoring case; the first match wins.
            if(check.getClass().getSuperclass().getSimpleName().equalsIgnoreCase(ch.getClass().getSimpleName())){
                return ch;
            }
        }
        return null;
    }

    public static void addRules() { //Add Rules To The Registry.
        rules.add(new RuleOne());
    }

    public static void addChecks() { //Add Checks To The Registry.
        // List order decides which check a lookup finds first; calling again adds duplicates.
        checks.add(new CheckOne());
        checks.add(new CheckTwo());
        checks.add(new CheckThree());
        checks.add(new FlightCheck());
        checks.add(new checks.FlightCheck());
    }
}
