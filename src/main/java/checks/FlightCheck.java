/*
 * Checks each player move for flight-like vertical movement while the player is off the ground. It
 * flags upward bursts, hovering, long air time, horizontal moves with no vertical change, and zero
 * vertical acceleration. The caller passes in per-player FlightData along with precomputed
 * vertical and horizontal deltas and accelerations. This check reads airTicks from that data, and
 * it resets airTicks and startLocation whenever the data reports the player on ground. Most
 * thresholds widen with ping from PlayerPingReader, and creative, spectator and flight-allowed
 * players are skipped before any state changes.
 */
package checks;

import anticheat.flight.Check;
import anticheat.flight.CheckType;
import anticheat.flight.FlightData;
import anticheat.flight.FlightMoveListener;
import anticheat.flight.PlayerPingReader;
import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlightCheck extends Check implements FlightMoveListener {

    public FlightCheck() {
        super("Air", CheckType.MOVEMENT);
    }

    @Override
    public void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ) {
        Location from = event.getFrom();
        Location to = event.getTo();

        // Returning here also skips the ground reset below, so airTicks keeps whatever value it
        // had.
        if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR) return;
        if (player.getAllowFlight()) return;

        double jumpBoost = 0.0;
        for (PotionEffect jump : player.getActivePotionEffects()) {
            if (jump.getType().getName() == PotionEffectType.JUMP.getName()) {
                // The amplifier is zero-based, so level II gives jumpBoost 2, which raises the
                // burst threshold below to 0.9 + 0.2 = 1.1.
                jumpBoost = jump.getAmplifier() + 1;
            }
        }

        // Air time limits grow with the player's ping
        int airLimit = 40;
        if (PlayerPingReader.getPing(player) >= 80) {
            if (PlayerPingReader.getPing(player) < 250) {
                // This uses integer math: ping 160 gives 40 * 160 / 80 = 80 ticks, and any ping
                // under 80 keeps the limit at 40.
                airLimit = 40 * PlayerPingReader.getPing(player) / 80;
            } else {
                airLimit = 125;
            }
        }

        if (!data.isOnGround()) {
            // This flags a single vertical step of at least 0.9 plus a tenth per jump level, once
            // the player has been in the air at least three ticks.
            if (deltaY >= 0.9 + jumpBoost / 10.0 && data.airTicks >= 3) {
                flag(player, CheckType.HIGH_MOTION, new StringBuilder().insert(0, API.decode("+Gu>")).append(deltaY).toString());
            }

            int hoverLimit = 25;
            if (PlayerPingReader.getPing(player) >= 80) {
                if (PlayerPingReader.getPing(player) < 250) {
                    hoverLimit = hoverLimit * PlayerPingReader.getPing(player) / 80;
                } else {
                    // This caps the limit at 25 * 250 / 80 = 78 ticks, while a ping of 160 gives
                    // 50.
                    hoverLimit = hoverLimit * 250 / 80;
                }
            }
            // A rise of at least 0.3 with acceleration within ±0.15 means the upward speed stays
            // nearly constant over a long airborne stretch.
            if (deltaY >= 0.3 && data.airTicks >= hoverLimit && accelY >= -0.15 && accelY <= 0.15) {
                flag(player, CheckType.HOVER, new StringBuilder().insert(0, API.decode("q*/S")).append(deltaY).append(API.decode(">.Ju>")).append(data.airTicks).toString());
            }
            // The deltaY test passes for any non-negative value, so this flags on air time
            // alone.
            if (deltaY >= 0.0 && data.airTicks >= airLimit) {
                flag(player, CheckType.AIR_TIME, new StringBuilder().insert(0, API.decode("q*/S")).append(deltaY).append(API.decode(">.Ju>")).append(data.airTicks).toString());
            }

            int stallLimit = 15;
            if (PlayerPingReader.getPing(player) >= 40) {
                if (PlayerPingReader.getPing(player) < 250) {
                    // For example, ping 100 gives 15 * 100 / 40 = 37 ticks.
                    stallLimit = stallLimit * PlayerPingReader.getPing(player) / 40;
                } else {
                    stallLimit = stallLimit * 250 / 35;
                }
            }
            // Flags a deltaY of zero while X or Z still changed.
            if (deltaY == 0.0 && data.airTicks > stallLimit && (to.getX() != from.getX() || to.getZ() != from.getZ())) {
                flag(player, CheckType.STALL_MOVE, new StringBuilder().insert(0, API.decode("q*/S")).append(deltaY).append(API.decode(">.Ju>")).append(data.airTicks).toString());
            }
            // This uses a fixed 15-tick limit with no ping scaling, and the acceleration must be
            // exactly zero.
            if (accelY == 0.0 && data.airTicks >= 15) {
                flag(player, CheckType.ZERO_MOTION, new StringBuilder().insert(0, API.decode("t'/S")).append(data.airTicks).toString());
            }
        } else {
            // Only on-ground moves reset the air counter and record where the next airborne
            // stretch starts.
            data.startLocation = player.getLocation();
            data.airTicks = 0;
        }

        if (isDebugging(player)) {
            // The first message shows the player's own ground state and the last shows the one
            // held in FlightData, so the two can be compared.
            player.sendMessage(Eclipse.prefix + API.decode(" Yu>") + player.isOnGround());
            player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(API.decode("t'/S")).append(data.airTicks).toString());
            player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(API.decode("+Gu>")).append(deltaY).toString());
            player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(API.decode("\u0017q*/S")).append(accelY).toString());
            player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(API.decode("} Yu>")).append(data.isOnGround()).toString());
        }
    }
}
