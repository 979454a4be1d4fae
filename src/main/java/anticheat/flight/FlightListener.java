/*
 * Feeds per-move motion data to flight checks. Teleports reset the air counter and reference
 * position. Each move computes the vertical and horizontal distance moved and how much each
 * changed since the previous move, passes them to every registered move check, then stores them
 * for the next move. Joining registers the player and inserts a packet handler into their
 * connection.
 */
package anticheat.flight;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class FlightListener implements Listener {
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		FlightData data = FlightRegistry.findData(event.getPlayer());
		data.airTicks = 0;
		
		data.lastTime = System.currentTimeMillis();
		data.lastLocation = event.getTo();
		// The player has not moved yet when this event fires, so this is the position being left.
		data.teleportFromLocation = event.getPlayer().getLocation();
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Location oldLoc = event.getFrom(), newLoc = event.getTo();

		double deltaY = MathUtil.round(newLoc.getY() - oldLoc.getY()),
				deltaXZ = MathUtil.round(
						Math.sqrt(
								Math.pow(newLoc.getX() - oldLoc.getX(), 2)
								+ Math.pow(newLoc.getZ() - oldLoc.getZ(), 2)));
		FlightData data = FlightRegistry.findData(event.getPlayer());

		// For example, a deltaY of 0.42 after a stored lastDeltaY of 0 gives an accelY of 0.42.
		double accelY = MathUtil.round(deltaY - data.lastDeltaY),
				accelXZ = MathUtil.round(deltaXZ - data.lastDeltaXZ);
		
		for (Check check : FlightRegistry.checks) {
			if(check instanceof FlightMoveListener) {
				// when the last check differs, run its counterpart of this check instead
				if (data.lastCheck == null || data.lastCheck.isMissing(check)) {
					((FlightMoveListener) check).check(event, data, event.getPlayer(), deltaY, deltaXZ, accelY, accelXZ);
				} else {
					((FlightMoveListener) data.lastCheck.find(check)).check(event, data, event.getPlayer(), deltaY, deltaXZ, accelY, accelXZ);
				}
			}
		}
		

		data.lastTime = System.currentTimeMillis();
		// Stores the move's start point, whereas a teleport stores its destination.
		data.lastLocation = oldLoc;
		data.lastDeltaY = MathUtil.round(deltaY);
		data.lastDeltaXZ = MathUtil.round(deltaXZ);
	}


    //If you are unaware, methods with @EventHandler annotations will listen for the methods first arguments class's event.

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        // The pipeline handler is added ahead of the server's "packet_handler" entry.
        FlightTracker.addPlayer(e.getPlayer());
        ((CraftPlayer) e.getPlayer()).getHandle().playerConnection.networkManager.channel.pipeline()
                .addBefore("packet_handler", "flight_handler", new FlightPacketHandler(e.getPlayer()));
    }
}
