// Stand-in for Minecraft 1.20.1: Potion (a named potion type).
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
