// Stand-in for Minecraft 1.20.1: ClientboundContainerSetContentPacket (menu contents and carried stack).
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetContentPacket implements Packet<Object> {
    /**
     * Every argument is discarded here; the game's packet keeps them.
     */
    public ClientboundContainerSetContentPacket(int containerId, int stateId, List<ItemStack> items, ItemStack carried) {
    }
}
