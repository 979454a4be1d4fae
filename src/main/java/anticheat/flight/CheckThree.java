/*
 * Compares the ground state the moving client reports with the one its FlightData tracks. When
 * they differ after more than seven air ticks, and the player neither bypasses the check nor is
 * exempt, it flags GROUND and teleports the player to their last recorded location. Creative,
 * spectator and flight-allowed players are skipped entirely, debug output included.
 */
package anticheat.flight;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class CheckThree extends Check implements FlightMoveListener {
    public CheckThree() {
        super(API.decode(""), CheckType.MOVEMENT);
    }
    
    // Flags the player and then sets them back.
    @Override
    public void flag(Player player, CheckType type, String info) {
        super.flag(player, type, info);
        player.teleport(FlightRegistry.findData(player).lastLocation);
    }
    
    @Override
    public void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ) {
        if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR && !player.getAllowFlight()) {
            // The client's ground state disagrees with the tracked one.
            if (player.isOnGround() != data.isOnGround() && !canBypass(player) && data.airTicks > 7 && !data.exempt) {
                // airTicks 8 is the first count that qualifies, so a mismatch during the first
                // seven air ticks passes.
                flag(player, CheckType.GROUND, new StringBuilder().insert(0, API.decode("")).append(player.isOnGround()).append(API.decode("")).append(data.isOnGround()).toString());
            }
            if (isDebugging(player)) {
                player.sendMessage(Eclipse.prefix + API.decode("") + player.isOnGround());
                player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(API.decode("")).append(data.isOnGround()).toString());
            }
        }
    }
}
