/*
 * Base listener for checks, each with a label, type and exempt and debugging toggles that only
 * apply to players holding the permission from API.decode. flag reports a weight-one violation
 * through dispatch, which stops if the player's data is marked exempt, picks the check to record
 * under, and replaces that check's entry with one whose count grows by the weight before passing
 * it to FlightAlerts.flag.
 */
package anticheat.flight;

import me.velvofen.api.API;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class Check implements Listener {
    public String label;
    public CheckType type;
    public boolean debugging = false;
    public boolean exempt = false;
    
    public Check(String name, CheckType type) {
        this.label = name;
        this.type = type;
    }
    
    public boolean canBypass(Player player) {
        if (exempt && player.hasPermission(API.decode(""))) {
        	return true;
            }
        return false;
    }
    
    public void toggleExempt() {
        exempt = !exempt;
    }
    
    public void dispatch(Player player, int weight, CheckType event, String info) {
        FlightData data = FlightRegistry.findData(player);
        if (data.exempt)
            return;
        Check used = this;
        // an exempted check is recorded under its substitute check
        if (FlightRegistry.isRegistered(this))
            used = FlightRegistry.findSuperclassCheck(this);
        FlightRegistry.addPlayer(player);
        FlightData reg = FlightRegistry.findData(player);
        int level = 0;
        Entry match = null;
        // If several entries match, the last one's count and entry are used.
        for (Entry entry : reg.entries) {
            if (entry.check == used) {
                level = entry.count;
                match = entry;
            }
        }
        // The old entry is dropped so the new one carries the running total; for example, count 3
        // plus weight 1 gives 4.
        if (match != null) reg.entries.remove(match);
        Entry entry = new Entry(used, level + weight, event);
        reg.addEntry(entry);
        FlightAlerts.flag(player, entry, info);
    }
    
    public void toggleDebug() {
        debugging = !debugging;
    }
    
    public boolean isDebugging(Player player) {
        if (debugging && player.hasPermission(API.decode("")))
            return true;
        return false;
    }
    
    public void flag(Player player, CheckType event, String info) {
        dispatch(player, 1, event, info);
    }
}
