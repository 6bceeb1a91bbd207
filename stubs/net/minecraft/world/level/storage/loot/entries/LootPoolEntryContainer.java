// Stand-in for Minecraft 1.20.1: LootPoolEntryContainer (a loot pool entry).
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * Entries here carry no conditions and make stacks directly.
 */
public abstract class LootPoolEntryContainer {
    public abstract void createItemStack(Consumer<ItemStack> out, LootParams params);

    public abstract static class Builder<T extends Builder<T>> {
        public abstract LootPoolEntryContainer build();
    }
}
