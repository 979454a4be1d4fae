// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public interface Player {
    String getName();

    UUID getUniqueId();

    void sendMessage(String message);

    boolean hasPermission(String name);

    GameMode getGameMode();

    boolean getAllowFlight();

    boolean isInsideVehicle();

    Collection<PotionEffect> getActivePotionEffects();

    Location getLocation();

    boolean isOnGround();

    boolean teleport(Location location);
}
