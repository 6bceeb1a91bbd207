// Stand-in for Minecraft 1.20.1: Structure (only used as a type; positions are placed on the Level).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
