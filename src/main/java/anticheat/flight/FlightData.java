/*
 * Keeps per-player flight-check state on top of FlagData: recent locations, speeds, timestamps, an
 * air-tick counter and a flight type that expires by tick countdown. check() and isOnGround()
 * reset or advance airTicks from PlayerUtil's ground test, while countdown() lowers ticks from the
 * constructor's 20 and clears flightType at zero.
 */
package anticheat.flight;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FlightData extends FlagData {

    public Location startLocation;
    public Location lastLocation;
    public Location safeLocation;
    public Location teleportFromLocation;

    public double verticalSpeed;

    public long startTime;
    public long lastTime;
    public double lastDeltaY;
    public double lastDeltaXZ;
    public Rule lastCheck;
    public boolean exempt;

    public int airTicks;
    public CheckType flightType;
    public double label;

    public int ticks;
    public boolean enabled = true;

    // Counts the remaining ticks down and clears the flight type once they run out.
    public void countdown() {
        // Once ticks reaches zero, every call clears flightType, so a type set later is dropped on
        // the next call unless ticks is raised first.
        if (ticks <= 0) {
            ticks = 0;
            flightType = null;
        } else {
            ticks--;
        }
    }

    public FlightData(Player player) {
        super(player);
        this.flightType = null;
        this.ticks = 20;

        this.airTicks = 0;
        this.verticalSpeed = 0;
        this.label = 0;
        this.startTime = 0L;
    }

    public boolean isOnGround() {
        if (PlayerUtil.isOnGround(player)) {
            this.airTicks = 0;
        }

        return PlayerUtil.isOnGround(player);
    }

    // Counts consecutive checks in which the player is not on the ground.
    public void check() {
        if (!PlayerUtil.isOnGround(player)) {
            this.airTicks += 1;
        } else {
            this.airTicks = 0;
        }
    }
}
