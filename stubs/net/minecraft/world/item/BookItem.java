// Stand-in for Minecraft 1.20.1: BookItem (the plain book).
package net.minecraft.world.item;

public class BookItem extends Item {
    public BookItem(String name) { super(name); }
}
