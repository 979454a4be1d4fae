/*
 * Callback contract for handling a player with data passed as Object, so implementations decide
 * its type.
 */
package anticheat.flight;

import org.bukkit.entity.Player;

public interface PlayerActionHandler {
    void handle(Player player, Object data);
}
