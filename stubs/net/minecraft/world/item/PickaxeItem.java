// Stand-in for Minecraft 1.20.1: PickaxeItem (pickaxes).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(String name, int maxDamage) { super(name, maxDamage); }
}
