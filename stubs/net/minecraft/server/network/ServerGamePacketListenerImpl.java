// Stand-in for Minecraft 1.20.1: ServerGamePacketListenerImpl (a server player's connection; keeps the packets sent).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    /**
     * Only records the packet; nothing goes out.
     */
    public void m_9829_(Packet<?> packet) { sent.add(packet); }
}
