// Stand-in for Minecraft 1.20.1: Item (an item type with a name and max damage).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final String name;
    private final int maxDamage;

    public Item(String name) { this(name, 0); }

    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }

    public int getMaxDamage() { return maxDamage; }

    @Override public Item asItem() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    @Override public String toString() { return name; }
}
