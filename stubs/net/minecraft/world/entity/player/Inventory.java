// Stand-in for Minecraft 1.20.1: Inventory (a player's 36 item slots, 4 armour slots (0 feet .. 3 head) and offhand).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = slots(36), armor = slots(4), offhand = slots(1);
    public int f_35977_;

    private static List<ItemStack> slots(int size) { return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    public ItemStack m_36052_(int slot) { return armor.get(slot); }
}
