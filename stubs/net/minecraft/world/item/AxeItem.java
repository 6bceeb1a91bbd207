// Stand-in for Minecraft 1.20.1: AxeItem (axes).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(String name, int maxDamage) { super(name, maxDamage); }
}
