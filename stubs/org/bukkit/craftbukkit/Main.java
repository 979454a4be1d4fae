// Stand-in for the CraftBukkit server's start: it loads the plug-in named by plugin.yml, enables it,
// then plays the console lines on standard input as players joining, moving and leaving.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main {
    public static void main(String[] args) throws Exception {
        enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            try {
                execute(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static void enable() throws Exception {
        BufferedReader yml = new BufferedReader(new InputStreamReader(Main.class.getResourceAsStream("/plugin.yml")));
        for (String line; (line = yml.readLine()) != null;) {
            // Creates the main class directly and calls only onEnable, whereas Bukkit builds
            // plugins through its plugin loader and calls onLoad first.
            if (line.startsWith("main:")) {
                ((Plugin) Class.forName(line.substring(5).trim()).newInstance()).onEnable();
            }
        }
    }

    // join NAME [op], move NAME X Y Z [ground], tp NAME X Y Z, ping NAME MS, mode NAME creative|survival,
    // fly NAME on|off, jump NAME LEVEL, tick [N], packet NAME TEXT, quit NAME
    public static void execute(String line) {
        String[] words = line.trim().split(" +");
        CraftPlayer player = words.length > 1 ? (CraftPlayer) Bukkit.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new CraftPlayer(words[1], words.length > 2 && words[2].equals("op"));
                Bukkit.getServer().players.put(words[1], player);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                break;
            case "move":
                Location from = player.location, to = location(words);
                player.onGround = words.length > 5 && words[5].equals("ground");
                Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, from, to));
                // a teleport during the move wins
                if (player.location == from) {
                    player.location = to;
                }
                break;
            case "tp":
                player.teleport(location(words));
                break;
            case "ping":
                player.getHandle().ping = Integer.parseInt(words[2]);
                break;
            case "mode":
                player.gameMode = GameMode.valueOf(words[2].toUpperCase());
                break;
            case "fly":
                player.allowFlight = words[2].equals("on");
                break;
            case "jump":
                player.effects.clear();
                if (Integer.parseInt(words[2]) > 0) {
                    player.effects.add(new PotionEffect(PotionEffectType.JUMP, Integer.parseInt(words[2]) - 1));
                }
                break;
            case "tick":
                // Runs N scheduler ticks back to back, unlike a server that ticks about 20 times a
                // second.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    Bukkit.getScheduler().tick();
                }
                break;
            case "packet":
                player.getHandle().playerConnection.networkManager.channel.pipeline()
                        .fireChannelRead(line.trim().split(" +", 3)[2]);
                break;
            case "quit":
                Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
                Bukkit.getServer().players.remove(words[1]);
                break;
            default:
                if (!words[0].isEmpty()) {
                    System.out.println("unknown line: " + line);
                }
        }
    }

    private static Location location(String[] words) {
        return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }
}
