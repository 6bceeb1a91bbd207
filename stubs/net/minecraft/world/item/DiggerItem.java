// Stand-in for Minecraft 1.20.1: DiggerItem (mining tools).
package net.minecraft.world.item;

public class DiggerItem extends Item {
    public DiggerItem(String name, int maxDamage) { super(name, maxDamage); }
}
