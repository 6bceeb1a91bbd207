// Stand-in for Minecraft 1.20.1: ClientboundSetEquipmentPacket (entity id and slot/stack pairs).
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ClientboundSetEquipmentPacket implements Packet<Object> {
    public final List<Pair<EquipmentSlot, ItemStack>> slots;

    /**
     * The entity id is dropped here; Minecraft's packet keeps it.
     */
    public ClientboundSetEquipmentPacket(int entity, List<Pair<EquipmentSlot, ItemStack>> slots) {
        this.slots = List.copyOf(slots);
    }
}
