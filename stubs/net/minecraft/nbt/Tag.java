// Stand-in for Minecraft 1.20.1: Tag (an NBT value; ids as vanilla: 1 byte, 2 short, 3 int, 4 long, 8 string, 9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
