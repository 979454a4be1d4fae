// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer implements Player {
    private final String name;
    private final boolean op;
    private final EntityPlayer handle;
    public Location location = new Location(0, 64, 0);
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight;
    public boolean onGround = true;
    public final List<PotionEffect> effects = new ArrayList<>();

    public CraftPlayer(String name, boolean op) {
        this.name = name;
        this.op = op;
        this.handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + " <- " + message);
    }

    // An op has every permission.
    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored, whereas in Bukkit a non-op still holds permissions whose
        // default is true.
        return op;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public boolean isInsideVehicle() {
        return false;
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    // What the client last said of itself.
    @Override
    public boolean isOnGround() {
        return onGround;
    }

    @Override
    public boolean teleport(Location to) {
        // Moves the player whatever listeners do, whereas Bukkit's teleport returns false without
        // moving when the event is cancelled.
        Bukkit.getPluginManager().callEvent(new PlayerTeleportEvent(this, location, to));
        location = to;
        System.out.println(name + " -> " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }
}
