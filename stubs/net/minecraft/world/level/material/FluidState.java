// Stand-in for Minecraft 1.20.1: FluidState (one state per fluid).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.is(tag); }

    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
}
