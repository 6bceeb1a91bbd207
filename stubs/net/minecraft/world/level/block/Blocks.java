// Stand-in for Minecraft 1.20.1: Blocks (the block constants the mod and the tests use).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluids;

/**
 * Plain instances, unlike Minecraft, which registers each block.
 */
public class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block IRON_ORE = new Block("iron_ore", true);
    public static final Block f_49990_ = new LiquidBlock("water", Fluids.WATER);
    public static final Block f_50083_ = new Block("fire", false);
    public static final Block f_50125_ = new Block("snow", false);
    public static final Block f_50440_ = new GrassBlock("grass_block");
    public static final Block f_50493_ = new Block("dirt", true);
    public static final Block f_50752_ = new Block("bedrock", true);
}
