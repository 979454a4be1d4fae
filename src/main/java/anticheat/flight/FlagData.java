/*
 * Keeps a player's flag entries and looks up the count recorded for each check type.
 */
package anticheat.flight;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class FlagData
{
    public ArrayList<Entry> entries = new ArrayList<Entry>();
    public Player player;
    
    public int getFlags(CheckType type)
    {
        for(Entry entry : this.entries)
        {
            // The first matching entry wins, and addEntry does not merge duplicates, so later
            // entries of the same type are ignored here.
            if(entry.type == type) return entry.count;
        }
        // A type with no entry counts as zero flags.
        return 0;
    }
    public FlagData(Player player)
    {
        this.player = player;
    }
    public void addEntry(Entry entry)
    {
        this.entries.add(entry);
    }
}
