package anticheat.flight;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public abstract class Check implements Listener {
    public String label;
    public Settings settings;
    public boolean enabled = false;
    public boolean exempt = false;
    
    public Check(String name, Settings settings) {
        this.label = name;
        this.settings = settings;
    }
    
    public boolean canBypass(Player player) {
        if (exempt && player.hasPermission(Permissions.node(""))) {
        	return true;
            }
        return false;
    }
    
    public void toggleExempt() {
        exempt = !exempt;
    }
    
    public void dispatch(Player player, int weight, Event event, String info) {
        GuardRegistry guardReg = Guards.registryFor(player);
        if (guardReg.blocked)
            return;
        Check used = this;
        // an exempted check is recorded under its substitute check
        if (Bypasses.isExempt(this))
            used = Bypasses.find(this);
        RegistryManager.track(player);
        Registry reg = RegistryManager.of(player);
        int level = 0;
        Entry match = null;
        for (Entry entry : reg.entries) {
            if (entry.check == used) {
                level = entry.count;
                match = entry;
            }
        }
        if (match != null) reg.entries.remove(match);
        Entry entry = new Entry(used, level + weight, event);
        reg.add(entry);
        Dispatcher.dispatch(player, entry, info);
    }
    
    public void toggle() {
        enabled = !enabled;
    }
    
    public boolean hasBypass(Player player) {
        if (enabled && player.hasPermission(Permissions.node("")))
            return true;
        return false;
    }
    
    public void handle(Player player, Event event, String info) {
        dispatch(player, 1, event, info);
    }
}
