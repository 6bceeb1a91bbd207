// Stand-in for Minecraft 1.20.1: LootPoolSingletonContainer (an entry that makes one stack, then applies its functions).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(List<LootItemFunction> functions) { this.functions = functions; }

    protected abstract ItemStack createItem();

    /**
     * Applies functions in list order and always emits one stack, with no entry conditions
     * checked.
     */
    @Override public void createItemStack(Consumer<ItemStack> out, LootParams params) {
        ItemStack stack = createItem();
        for (LootItemFunction f : functions) stack = f.apply(stack, params);
        out.accept(stack);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected final List<LootItemFunction> functions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.build());
            return (T) this;
        }
    }
}
