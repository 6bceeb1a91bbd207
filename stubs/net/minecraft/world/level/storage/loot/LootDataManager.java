// Stand-in for Minecraft 1.20.1: LootDataManager (loot tables by id; tests put tables in with setLootTable).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) { return tables.getOrDefault(id, new LootTable()); }

    public void setLootTable(ResourceLocation id, LootTable table) { tables.put(id, table); }
}
