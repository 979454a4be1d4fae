/*
 * Checks each player move for vertical motion that a survival player without flight permission
 * should not be able to make, and raises one of five flight flags. The caller supplies per-player
 * FlightData (airTicks, exempt, safeLocation) along with vertical and horizontal deltas and
 * accelerations. Air-time limits scale with ping. While a player is exempt, no flag is raised and
 * their current location is stored as safeLocation, which flag later teleports them back to.
 */
package anticheat.flight;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CheckTwo
extends Check
implements FlightMoveListener {
    @Override
    public void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ) {
        Location from = event.getFrom();
        Location to = event.getTo();
        if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR || player.getAllowFlight()) {
            return;
        }
        double jumpLevel = 0.0;
        for (PotionEffect effect : player.getActivePotionEffects()) {
            if (effect.getType().getName() != PotionEffectType.JUMP.getName()) continue;
            // The level is the amplifier plus one, so Jump Boost II (amplifier 1) gives 2 and
            // raises FLY_A's rise limit from 0.5 to 0.7.
            jumpLevel = effect.getAmplifier() + 1;
        }
        // tick limits grow with the player's ping, capped at 250
        int keepY = 25;
        if (PlayerPingReader.getPing(player) >= 40) {
            // Integer math: at ping 100, 25*100/40 gives 62. At ping 250 or more the limit is
            // fixed at 25*250/40, which is 156.
            keepY = PlayerPingReader.getPing(player) < 250 ? keepY * PlayerPingReader.getPing(player) / 40 : keepY * 250 / 40;
        }
        if (!data.exempt) {
            if (deltaY >= 0.5 + jumpLevel / 10.0 && data.airTicks >= 3) {
                flag(player, CheckType.FLY_A, API.decode("q*/S") + deltaY);
            }
            int maxTicks = 10;
            if (PlayerPingReader.getPing(player) >= 80) {
                // At ping 120, 10*120/80 gives 15. The cap is 10*250/80, which is 31.
                maxTicks = PlayerPingReader.getPing(player) < 250 ? maxTicks * PlayerPingReader.getPing(player) / 80 : maxTicks * 250 / 80;
            }
            // Only rises with accelY within ±0.15 count here.
            if (deltaY >= 0.3 && data.airTicks >= maxTicks + jumpLevel && accelY >= -0.15 && accelY <= 0.15) {
                flag(player, CheckType.FLY_B, API.decode("q*/S") + deltaY + API.decode("St'/S") + data.airTicks);
            }
            // Any non-falling tick counts once the player has been airborne for keepY ticks.
            if (deltaY >= 0.0 && data.airTicks >= keepY) {
                flag(player, CheckType.FLY_C, API.decode("q*/S") + deltaY + API.decode("St'/S") + data.airTicks);
            }
            int stillY = 15;
            if (PlayerPingReader.getPing(player) >= 40) {
                // At ping 100 this gives 37. At ping 250 or more it gives 15*250/35, which is 107.
                stillY = PlayerPingReader.getPing(player) < 250 ? stillY * PlayerPingReader.getPing(player) / 40 : stillY * 250 / 35;
            }
            if (deltaY == 0.0 && data.airTicks > stillY) {
                // Requires horizontal movement, so a player hovering motionless is not flagged
                // here.
                if (to.getX() != from.getX() || to.getZ() != from.getZ()) {
                    flag(player, CheckType.FLY_D, API.decode("q*/S") + deltaY + API.decode("St'/S") + data.airTicks);
                }
            }
            // Unchanged vertical speed for 15 or more air ticks. This threshold does not scale
            // with ping.
            if (accelY == 0.0 && data.airTicks >= 15) {
                flag(player, CheckType.FLY_E, API.decode("t'/S") + data.airTicks);
            }
        } else {
            data.safeLocation = player.getLocation();
        }
        if (isDebugging(player)) {
            player.sendMessage(Eclipse.prefix + API.decode("z4/S") + player.isOnGround());
            player.sendMessage(Eclipse.prefix + API.decode("t'/S") + data.airTicks);
            player.sendMessage(Eclipse.prefix + API.decode("q*/S") + deltaY);
            player.sendMessage(Eclipse.prefix + API.decode("\u0017q*/S") + accelY);
            player.sendMessage(Eclipse.prefix + API.decode("\u0010z4/S") + data.exempt);
        }
    }

    public CheckTwo() {
        // Registers under FLY_F, a type that check itself never flags.
        super(API.decode("5y\n"), CheckType.FLY_F);
    }

    @Override
    public void flag(Player player, CheckType checkType, String info) {
        super.flag(player, checkType, info);
        FlightData data = FlightRegistry.findData(player);
        // Teleports only when a safe location has been recorded and its Y is not negative.
        if (data.safeLocation != null && data.safeLocation.getY() >= 0.0) {
            player.teleport(data.safeLocation);
        }
    }
}
