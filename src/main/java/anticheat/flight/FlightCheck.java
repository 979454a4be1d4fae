package anticheat.flight;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class FlightCheck extends Check implements FlightMoveListener
{
    public FlightCheck()
    {
        super("Flight", CheckType.MOVEMENT);
    }

    /**
     * Checks a moving player for flight
     * @param event The {@link PlayerMoveEvent} being checked
     * @param data FlightData for this check
     * @param player Player object being checked
     * @param deltaY Double y change of {@link PlayerMoveEvent}
     * @param deltaXZ Double horizontal distance of {@link PlayerMoveEvent}
     * @param accelY Double y change less the previous move's
     * @param accelXZ Double horizontal distance less the previous move's
     */
    @Override
    public void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ)
    {
        // Players who may legitimately fly or ride (creative, spectator, flight allowed, in a
        // vehicle) are never checked.
        if(player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
        if(player.getAllowFlight()) return;
        if(player.isInsideVehicle()) return;
        int max_air_ticks = 3;
        // Allow more air ticks for higher ping, scaled up to a ping of 250
        if(PlayerPingReader.getPing(player) >= 60)
        {
            // Integer arithmetic: a ping of 120 gives 3 * 120 / 60 = 6 ticks, and any ping of 250
            // or more is capped at 750 / 60 = 12.
            if(PlayerPingReader.getPing(player) < 250)
                max_air_ticks = max_air_ticks * PlayerPingReader.getPing(player) / 60;
            else max_air_ticks = max_air_ticks * 250 / 60;
        }
        // Both limits must be exceeded together, so long air time with short moves is not flagged.
        if(deltaY > 0.75 && data.airTicks > max_air_ticks)
        {
            flag(player, CheckType.FLIGHT, API.decode("q*/S") + deltaY + API.decode(">.Ju>") + data.airTicks);
        }
        // These readings are sent whenever isDebugging holds, whether or not the move was flagged.
        if(isDebugging(player))
        {
            player.sendMessage(Eclipse.prefix + API.decode("q*/S") + deltaY);
            player.sendMessage(Eclipse.prefix + API.decode("+Vu>") + deltaXZ);
            player.sendMessage(Eclipse.prefix +API.decode("t'/S") + data.airTicks);
            player.sendMessage(Eclipse.prefix + API.decode("z+Gu>")  + accelY);
            player.sendMessage(Eclipse.prefix +API.decode("\u0017q;/S") + accelXZ);
        }
    }
}
