// Stand-in for Minecraft 1.20.1: LiquidBlock (a block holding a fluid, e.g. water).
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.Fluid;

public class LiquidBlock extends Block {
    public final Fluid fluid;

    public LiquidBlock(String name, Fluid fluid) {
        super(name, false);
        this.fluid = fluid;
    }
}
