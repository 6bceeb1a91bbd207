// Stand-in for Minecraft 1.20.1: StructureTags (the structure tags the mod searches for).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureTags {
    public static final TagKey<Structure> f_215882_ = create("eye_of_ender_located");
    public static final TagKey<Structure> f_215889_ = create("village");
    public static final TagKey<Structure> f_215890_ = create("mineshaft");
    public static final TagKey<Structure> f_215891_ = create("shipwreck");
    public static final TagKey<Structure> f_215892_ = create("ruined_portal");
    public static final TagKey<Structure> f_215893_ = create("ocean_ruin");

    private static TagKey<Structure> create(String name) { return TagKey.m_203882_(Registries.f_256944_, new ResourceLocation(name)); }
}
