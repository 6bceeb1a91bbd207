// Stand-in for Minecraft 1.20.1: HoeItem (hoes).
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(String name, int maxDamage) { super(name, maxDamage); }
}
