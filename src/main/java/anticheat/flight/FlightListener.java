package anticheat.flight;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class FlightListener implements Listener {
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		FlightData data = FlightDataManager.get(event.getPlayer());
		// Resetting air time keeps the teleport from counting as flight.
		data.airTicks = 0;
		
		data.lastTime = System.currentTimeMillis();
		data.lastLocation = event.getTo();
		// This event fires before the player moves, so this is the pre-teleport position.
		data.teleportFromLocation = event.getPlayer().getLocation();
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Location oldLoc = event.getFrom(), newLoc = event.getTo();

		// Horizontal step is the X/Z distance: 3 and 4 give 5.
		double deltaY = Motion.predict(newLoc.getY() - oldLoc.getY()),
				deltaXZ = Motion.predict(
						Math.sqrt(
								Math.pow(newLoc.getX() - oldLoc.getX(), 2)
								+ Math.pow(newLoc.getZ() - oldLoc.getZ(), 2)));
		FlightData data = FlightDataManager.get(event.getPlayer());

		// These use the previous move's deltas, so they must be computed before those are
		// overwritten below.
		double accelY = Motion.predict(deltaY - data.lastDeltaY),
				accelXZ = Motion.predict(deltaXZ - data.lastDeltaXZ);
		
		for (MovementCheck check : (ArrayList<MovementCheck>) CheckRegistry.checks) {
			if(check instanceof FlightCheck) {
				// when the last check differs, run its counterpart of this check instead
				if (data.lastCheck == null || data.lastCheck.isSame(check)) {
					((FlightCheck) check).run(event, data, event.getPlayer(), deltaY, deltaXZ, accelY, accelXZ);
				} else {
					((FlightCheck) data.lastCheck.getCheck(check)).run(event, data, event.getPlayer(), deltaY, deltaXZ, accelY, accelXZ);
				}
			}
		}
		

		// Stored only after every check has run, so checks see the previous move's state.
		data.lastTime = System.currentTimeMillis();
		data.lastLocation = oldLoc;
		data.lastDeltaY = Motion.predict(deltaY);
		data.lastDeltaXZ = Motion.predict(deltaXZ);
	}
}
