// Stand-in for Minecraft 1.20.1: InstrumentItem (goat horns; the horn kind is the tag's "instrument" id).
package net.minecraft.world.item;

public class InstrumentItem extends Item {
    public InstrumentItem(String name) { super(name); }
}
