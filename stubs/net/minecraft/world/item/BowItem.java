// Stand-in for Minecraft 1.20.1: BowItem (bows).
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(String name, int maxDamage) { super(name, maxDamage); }
}
