/*
 * Sends flight-check alerts to online players holding a permission and to the console, with a
 * per-player cooldown. flag skips any player name already in lastAlertTimes; otherwise it sends
 * the formatted alert and the info line, then records the time. expireCooldowns clears entries for
 * offline players or for alerts at least 300 ms old, which lets that name be flagged again.
 */
package anticheat.flight;

import java.util.HashMap;
import java.util.Iterator;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FlightAlerts {
	public static String prefix = Eclipse.prefix + ChatColor.YELLOW + API.decode("") +
			ChatColor.GRAY + API.decode("") +
			ChatColor.YELLOW + API.decode("") +
			ChatColor.RED + API.decode("");
	public static String flightTypeSuffix = ChatColor.GRAY + API.decode("") + ChatColor.YELLOW + API.decode("");
	/**
	 * Maps player name to the millisecond time of their last alert; any present key blocks further
	 * alerts.
	 */
	public static HashMap<String, Long> lastAlertTimes = new HashMap<>();

	public static void flag(Player player, Entry entry, String info) {
		if (lastAlertTimes.containsKey(player.getName())) {
			return;
		}
		sendAlert(player, entry);
		broadcast(info);
		// Stored after sending, this starts the cooldown that the check above enforces.
		lastAlertTimes.put(player.getName(), System.currentTimeMillis());
	}

	public static void sendAlert(Player player, Entry entry) {
		FlightData profile = FlightRegistry.findData(player);
		// Each placeholder in prefix is replaced in turn by the player name, check label, count
		// and type.
		String message = prefix
				.replace(API.decode(""), player.getName())
				.replace(API.decode(""), entry.check.label)
				.replace(API.decode(""), String.valueOf(entry.count))
				.replace(API.decode(""), entry.type + "");

		String label = flightTypeSuffix;

		for (Player online : Bukkit.getOnlinePlayers()) {
			if (online.hasPermission(API.decode(""))) {
				// The flight-type suffix is appended only when the profile has a flight type.
				if (profile.flightType == null) {
					online.sendMessage(message);
				} else {
					label = label.replace(API.decode(""), profile.flightType.name());
					online.sendMessage(message + label);
				}
			}
		}

		// The console always gets the alert, with no permission check.
		if (profile.flightType == null) {
			Bukkit.getConsoleSender().sendMessage(message);
		} else {
			Bukkit.getConsoleSender().sendMessage(message + label);
		}
	}

	public static void broadcast(String message) {
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (online.hasPermission(API.decode(""))) {
				online.sendMessage(ChatColor.GRAY + message);
			}
		}
	}

	public static void expireCooldowns() {
		for (Iterator<String> iterator = lastAlertTimes.keySet().iterator(); iterator.hasNext();) {
			String name = iterator.next();
			Player player = Bukkit.getPlayer(name);
			if (player == null) {
				// Removing through the iterator avoids a ConcurrentModificationException while
				// walking the key set.
				iterator.remove();
				continue;
			}
			long lastAlert = lastAlertTimes.get(name);
			long elapsed = System.currentTimeMillis() - lastAlert;
			// Counts whole 300 ms periods: 299 ms gives 0 and keeps the entry, 300 ms gives 1 and
			// removes it.
			long periods = elapsed / 300;
			if (periods >= 1) {
				iterator.remove();
			}
		}
	}
}
