package anticheat.flight;

import me.velvofen.api.API;
import me.velvofen.main.Eclipse;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class FlightCheck extends Check implements FlightMoveListener {
    public FlightCheck() {
        super(Lang.get(""), CheckCategory.MOVEMENT);
    }
    
    // Flags the player and then sets them back.
    @Override
    public void flag(Player player, FlagType type, String s) {
        super.flag(player, type, s);
        player.teleport(PlayerUtil.getSetback(player));
    }
    
    @Override
    public void check(PlayerMoveEvent event, PlayerData data, Player player, double deltaX, double deltaY, double deltaZ, double deltaYaw) {
        if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR && !player.getAllowFlight()) {
            // The client's ground state disagrees with the tracked one.
            if (player.isOnGround() != data.isOnGround() && PlayerUtil.shouldCheck(player) && data.ticks > 7 && !PlayerUtil.isExempt(player)) {
                flag(player, FlagType.GROUND, new StringBuilder().insert(0, API.translate("")).append(player.isOnGround()).append(Lang.get("")).append(data.isOnGround()).toString());
            }
            if (isDebugEnabled(player)) {
                player.sendMessage(Eclipse.prefix + API.translate("") + player.isOnGround());
                player.sendMessage(new StringBuilder().insert(0, Eclipse.prefix).append(Lang.get("")).append(data.isOnGround()).toString());
            }
        }
    }
}
