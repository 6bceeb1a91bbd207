// Stand-in for Minecraft 1.20.1: TridentItem (tridents).
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(String name, int maxDamage) { super(name, maxDamage); }
}
