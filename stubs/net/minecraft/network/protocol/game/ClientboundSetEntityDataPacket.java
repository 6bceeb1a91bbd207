// Stand-in for Minecraft 1.20.1: ClientboundSetEntityDataPacket.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.SynchedEntityData;

public class ClientboundSetEntityDataPacket implements Packet<Object> {
    /**
     * Both arguments are dropped; the real packet stores them.
     */
    public ClientboundSetEntityDataPacket(int id, List<SynchedEntityData.DataValue<?>> packedItems) {
    }
}
