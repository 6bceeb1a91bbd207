// Stand-in for Minecraft 1.20.1: ShearsItem (shears).
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(String name, int maxDamage) { super(name, maxDamage); }
}
