// Stand-in for Minecraft 1.20.1: LiquidBlockContainer (marker for blocks that can hold a fluid).
package net.minecraft.world.level.block;

public interface LiquidBlockContainer {
}
