package anticheat.flight;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CheckOne extends Check implements
        FlightMoveListener {

	public CheckOne() {
		super(API.decode("\u0002q;w p"),
						CheckType.MOVEMENT);
	}


	@Override
	public void flag(Player player, CheckType type, String info) {
		super.flag(player, type, info);

		FlightData target = FlightRegistry.findData(player);

		// Set the player back to the stored location when it is valid
		if (target.lastLocation != null) {
			if (target.lastLocation.getY() >= 0.0) {
				player.teleport(target.lastLocation);
			}
		}
	}

	@Override
	public void check(PlayerMoveEvent event, FlightData data, Player player, double deltaY, double deltaXZ, double accelY, double accelXZ) {
		if (player.getGameMode() == GameMode.CREATIVE) {
			return;
		}
		if (player.getGameMode() == GameMode.SPECTATOR) {
			return;
		}
		if (player.getAllowFlight()) {
			return;
		}
		if (player.isInsideVehicle()) {
			return;
		}

		double jumpLevel = 0;
		for (final PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().getName() == PotionEffectType.JUMP.getName()) jumpLevel = effect.getAmplifier() + 1;
		}

		// Limit grows with ping, capped at 250 ms
		int limit;
		if (PlayerPingReader.getPing(player) < 60) {
			limit = 3;
		} else if (PlayerPingReader.getPing(player) < 250) {
			limit = 3 * PlayerPingReader.getPing(player) / 60;
		} else {
			limit = 3 * 250 / 60;
		}

		if (deltaY > 0.45 + jumpLevel / 10) {
			if (data.airTicks > limit + jumpLevel) {
				flag(player, CheckType.SETBACK,
						API.decode("+Gu>") + deltaY + API.decode(">.Ju>") + data.airTicks);
			}
		}


		if (isDebugging(player)) {
			player.sendMessage(Eclipse.prefix + API.decode("+Gu>") + deltaY);
			player.sendMessage(Eclipse.prefix + API.decode("+Vu>") + deltaXZ);
			player.sendMessage(Eclipse.prefix + API.decode(".Ju>") + data.airTicks);
			player.sendMessage(Eclipse.prefix + API.decode("z+Gu>") + accelY);
			player.sendMessage(Eclipse.prefix + API.decode("z+Vu>") + accelXZ);
		}


	}

}
