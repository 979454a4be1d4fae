package anticheat.flight;

import java.util.Collection;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlightCheck extends Check implements
        MoveListener {

	public FlightCheck() {
		super(API.decode("\u0002q;w p"),
						CheckType.MOVEMENT);
	}


	@Override
	public void check(Player player, ViolationType location, String label) {
		super.check(player, location, label);

		PlayerData target;

		// Set the player back to the stored location when it is valid
		if ((target = DataManager.getData(player)).lastLocation != null) {
			if (target.lastLocation.getY() >= 0.0) {
				player.teleport(target.lastLocation);
			}
		}
	}

	@Override
	public void onMove(PlayerMoveEvent event, PlayerData settings, Player player, double x, double y, double z, double w) {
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
			PotionEffect potEff;
			if ((potEff = effect).getType().getName() == PotionEffectType.JUMP.getName()) jumpLevel = potEff.getAmplifier() + 1;
		}

		// Limit grows with ping, capped at 250 ms
		int limit;
		if (PingUtil.getPing(player) < 60) {
			limit = 3 * 1;
		} else if (PingUtil.getPing(player) < 250) {
			limit = 3 * PingUtil.getPing(player) / 60;
		} else {
			limit = 3 * 250 / 60;
		}

		if (x > 0.45 + jumpLevel / 10) {
			if (settings.g > limit + jumpLevel) {
				check(player, ViolationType.SETBACK,
						API.decode("+Gu>") + x + API.decode(">.Ju>") + settings.g);
			}
		}


		if (isDebugging(player)) {
			player.sendMessage(Eclipse.k + API.decode("+Gu>") + x);
			player.sendMessage(Eclipse.k + API.decode("+Vu>") + y);
			player.sendMessage(Eclipse.k + API.decode(".Ju>") + settings.g);
			player.sendMessage(Eclipse.k + API.decode("z+Gu>") + z);
			player.sendMessage(Eclipse.k + API.decode("z+Vu>") + w);
		}


	}

}
