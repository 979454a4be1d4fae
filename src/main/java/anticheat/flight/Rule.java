/*
 * Named rule that maps one Check to another: putIfAbsent keeps the first value stored for a key,
 * and find returns null for unknown keys.
 */
package anticheat.flight;

import java.util.HashMap;

public abstract class Rule
{

  public String name;
  private HashMap<Check, Check> entries = new HashMap<>();


  public Rule(String name)
  {
    this.name = name;
  }

  public void putIfAbsent(Check key, Check value) {
    if(!entries.containsKey(key)) {
      entries.put(key, value);
    }
  }

  public boolean isMissing(Check key)  {
    if(!entries.containsKey(key)) {
      return true;
    }
    return false;
  }

  /**
   * A key stored with a null value also returns null here, though isMissing reports it present.
   */
  public Check find(Check key)  {
    if(entries.containsKey(key)) {
      return entries.get(key);
    }
    return null;
  }
}
