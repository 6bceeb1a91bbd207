// Stand-in for Minecraft 1.20.1: ClientboundSetEntityMotionPacket (entity id and motion).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundSetEntityMotionPacket implements Packet<Object> {
    public ClientboundSetEntityMotionPacket(Entity entity) {
    }
}
