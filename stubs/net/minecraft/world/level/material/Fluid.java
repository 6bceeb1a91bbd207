// Stand-in for Minecraft 1.20.1: Fluid (a fluid type with the tags it belongs to).
package net.minecraft.world.level.material;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Fluid {
    private final Set<TagKey<Fluid>> tags;
    private final FluidState state = new FluidState(this);

    @SafeVarargs
    public Fluid(TagKey<Fluid>... tags) { this.tags = Set.of(tags); }

    public FluidState defaultFluidState() { return state; }

    boolean is(TagKey<Fluid> tag) { return tags.contains(tag); }
}
