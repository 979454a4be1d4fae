package anticheat.flight;

/**
 * Pairs an event type with the tick it occurred on and its payload.
 */
public class FlightEvent {

    public FlightEventType event;
    public int tick;
    public FlightEventData data;

    public FlightEvent(FlightEventType event, int tick,
            FlightEventData data) {
        this.event = event;
        this.tick = tick;
        this.data = data;
    }
}
