// Stand-in for Minecraft 1.20.1: LootTable (pools rolled in order; Forge's named pools).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        if (pool.getName() != null && getPool(pool.getName()) != null)
            throw new RuntimeException("pool " + pool.getName() + " is in this table already");
        pools.add(pool);
    }

    @Nullable public LootPool getPool(String name) {
        return pools.stream().filter(p -> name.equals(p.getName())).findFirst().orElse(null);
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        // Stacks over the item's maximum stay whole here, where Minecraft splits them.
        for (LootPool pool : pools) pool.addRandomItems(s -> { if (!s.m_41619_()) items.add(s); }, params);
        return items;
    }
}
