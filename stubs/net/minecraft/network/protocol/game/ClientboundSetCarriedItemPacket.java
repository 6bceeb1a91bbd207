// Stand-in for Minecraft 1.20.1: ClientboundSetCarriedItemPacket (selected hotbar slot).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetCarriedItemPacket implements Packet<Object> {
    public ClientboundSetCarriedItemPacket(int slot) {}
}
