// Stand-in for Minecraft 1.20.1: ServerPlayer (a server-side player; keeps its messages and sent packets).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, UUID.randomUUID(), name); }

    /**
     * Stores the message in the list instead of sending it to a client as Minecraft does.
     */
    @Override public void m_213846_(Component message) { messages.add(message); }

    public void m_240418_(Component message, boolean overlay) { messages.add(message); }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            m_9236_().getAllEntities().remove(this);
            level.m_7967_(this);
        }
        m_6034_(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }
}
