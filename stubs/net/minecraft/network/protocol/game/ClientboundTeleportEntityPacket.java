// Stand-in for Minecraft 1.20.1: ClientboundTeleportEntityPacket (entity id, position, rotation).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundTeleportEntityPacket implements Packet<Object> {
    public ClientboundTeleportEntityPacket(Entity entity) {
    }
}
