// Stand-in for Minecraft 1.20.1: FishingRodItem (fishing rods).
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(String name, int maxDamage) { super(name, maxDamage); }
}
