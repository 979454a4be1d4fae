/*
 * Bundles a check type, a tick value and the player's FlightData into one object with public
 * fields.
 */
package anticheat.flight;

public class FlightEvent {

    public CheckType event;
    public int tick;
    public FlightData data;

    public FlightEvent(CheckType event, int tick,
            FlightData data) {
        this.event = event;
        this.tick = tick;
        this.data = data;
    }
}
