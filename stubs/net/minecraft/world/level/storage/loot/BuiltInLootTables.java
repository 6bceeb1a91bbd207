// Stand-in for Minecraft 1.20.1: BuiltInLootTables (the built-in table id the mod extends).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    public static final ResourceLocation f_283841_ = new ResourceLocation("gameplay/sniffer_digging");
}
