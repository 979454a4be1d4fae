package anticheat.flight;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FlightAlerts {
	public static String prefix = Eclipse.prefix + ChatColor.YELLOW + Text.format("") +
			ChatColor.GRAY + API.format("") +
			ChatColor.YELLOW + Text.format("") +
			ChatColor.RED + API.format("");
	public static String enabled = ChatColor.GRAY + Text.format("") + ChatColor.YELLOW + API.format("");
	public static HashMap lastAlertTimes = new HashMap<>();

	public static void flag(Player player, FlightData data, String check) {
		if (lastAlertTimes.containsKey(player.getName())) {
			return;
		}
		sendAlert(player, data);
		broadcast(check);
		lastAlertTimes.put(player.getName(), System.currentTimeMillis());
	}

	public static void sendAlert(Player player, FlightData data) {
		PlayerProfile profile = PlayerProfiles.of(player);
		String message = prefix
				.replace(Text.format(""), player.getName())
				.replace(API.format(""), data.label)
				.replace(Text.format(""), data.value.toString())
				.replace(API.format(""), data.enabled + "");

		String label = enabled;

		for (Player players : Bukkit.getOnlinePlayers()) {
			if (players.hasPermission(Text.format(""))) {
				if (profile.status == null) {
					players.sendMessage(message);
				} else {
					label = label.replace(API.format(""), profile.status.enabled);
					players.sendMessage(message + label);
				}
			}
		}

		if (profile.status == null) {
			Bukkit.getConsoleSender().sendMessage(message);
		} else {
			Bukkit.getConsoleSender().sendMessage(message + label);
		}
	}

	public static void broadcast(String message) {
		for (Player players : Bukkit.getOnlinePlayers()) {
			if (players.hasPermission(API.format(""))) {
				players.sendMessage(ChatColor.GRAY + message);
			}
		}
	}

	public static void expireCooldowns() {
		for (Iterator<String> iterator = ((Set<String>) lastAlertTimes.keySet()).iterator(); iterator.hasNext();) {
			String name = iterator.next();
			Player player = Bukkit.getPlayer(name);
			if (player == null) {
				iterator.remove();
				continue;
			}
			long lastAlert = (Long) lastAlertTimes.get(name);
			long elapsed = System.currentTimeMillis() - lastAlert;
			long periods = elapsed / 300;
			if (periods >= 1) {
				iterator.remove();
			}
		}
	}
}
