/*
 * Inspects one player's inbound network traffic by passing each read message down the pipeline,
 * then offering it to every registered check that implements PlayerActionHandler; outbound writes
 * pass through untouched.
 */
package anticheat.flight;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import org.bukkit.entity.Player;

public class FlightPacketHandler extends ChannelDuplexHandler
{
    /**
     * Fixed at construction and given to each check along with every message read on this channel.
     */
    private Player player;

    public FlightPacketHandler (Player player)
    {
        this.player = player;
    }

    @Override
    public void write(final ChannelHandlerContext context, final Object message, final ChannelPromise promise) throws Exception
    {
        super.write(context, message, promise);
    }

    @Override
    public void channelRead (final ChannelHandlerContext context, final Object message) throws Exception
    {
        // Forwarding happens before the checks, so later handlers still receive the message even
        // if a check throws.
        super.channelRead(context, message);

        // Hand every incoming message to the checks that handle player actions
        for (Check check : FlightRegistry.checks)
            if (check instanceof PlayerActionHandler)
                ((PlayerActionHandler) check).handle(player, message);
    }
}
