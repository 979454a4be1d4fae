// Stand-in for the Bukkit/CraftBukkit server, which Maven Central does not serve: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
    public Channel channel = new EmbeddedChannel();

    // The server's own handler, at the end of the pipeline, prints each packet that reaches it.
    public NetworkManager(final String name) {
        channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext context, Object message) {
                System.out.println(name + " packet " + message);
            }
        });
    }
}
