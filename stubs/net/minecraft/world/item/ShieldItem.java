// Stand-in for Minecraft 1.20.1: ShieldItem (shields).
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(String name, int maxDamage) { super(name, maxDamage); }
}
