// Stand-in for Minecraft 1.20.1: SwordItem (swords).
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(String name, int maxDamage) { super(name, maxDamage); }
}
