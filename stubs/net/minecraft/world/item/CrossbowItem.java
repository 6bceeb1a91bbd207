// Stand-in for Minecraft 1.20.1: CrossbowItem (crossbows).
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(String name, int maxDamage) { super(name, maxDamage); }
}
