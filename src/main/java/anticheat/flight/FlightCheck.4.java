package anticheat.flight;

import java.util.HashMap;

public abstract class FlightCheck
{

  public String name;
  private HashMap entries = new HashMap<>();


  public FlightCheck(String name)
  {
    this.name = name;
  }

  /**
   * The first value stored for a key is never replaced.
   */
  public void putIfAbsent(CheckEntry key, CheckEntry value) {
    if(!entries.containsKey(key)) {
      entries.put(key, value);
    }
  }

  public boolean isMissing(CheckEntry key)  {
    if(!entries.containsKey(key)) {
      return true;
    }
    return false;
  }

  /**
   * Returns null when the key is absent.
   */
  public CheckEntry find(CheckEntry key)  {
    if(entries.containsKey(key)) {
      return (CheckEntry) entries.get(key);
    }
    return null;
  }
}
