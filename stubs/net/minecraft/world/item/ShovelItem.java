// Stand-in for Minecraft 1.20.1: ShovelItem (shovels).
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(String name, int maxDamage) { super(name, maxDamage); }
}
