// Stand-in for Minecraft 1.20.1: ClientboundContainerSetContentPacket (menu contents and carried stack, copied).
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetContentPacket implements Packet<Object> {
    public final int containerId, stateId;
    public final List<ItemStack> items;
    public final ItemStack carriedItem;

    public ClientboundContainerSetContentPacket(int containerId, int stateId, List<ItemStack> items, ItemStack carried) {
        this.containerId = containerId;
        this.stateId = stateId;
        this.items = items.stream().map(ItemStack::m_41777_).toList();
        this.carriedItem = carried.m_41777_();
    }
}
