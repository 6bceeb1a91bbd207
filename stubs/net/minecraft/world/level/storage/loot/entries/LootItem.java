// Stand-in for Minecraft 1.20.1: LootItem (entry that yields one stack of an item).
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    private LootItem(Item item, List<LootItemFunction> functions) {
        super(functions);
        this.item = item;
    }

    @Override protected ItemStack createItem() { return new ItemStack(item); }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { return new ItemBuilder(item.asItem()); }

    /**
     * Takes functions only, where Minecraft's builder also takes weight, quality and conditions.
     */
    private static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) { this.item = item; }

        @Override public LootPoolEntryContainer build() { return new LootItem(item, List.copyOf(functions)); }
    }
}
