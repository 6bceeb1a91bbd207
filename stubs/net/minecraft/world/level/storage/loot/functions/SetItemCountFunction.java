// Stand-in for Minecraft 1.20.1: SetItemCountFunction (sets the stack count from a number provider).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;

    private SetItemCountFunction(NumberProvider value) { this.value = value; }

    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) {
        return new LootItemConditionalFunction.Builder<>(() -> new SetItemCountFunction(value));
    }

    /**
     * Sets the drawn count unclamped, where Minecraft clamps it to the stack limit.
     */
    @Override public ItemStack apply(ItemStack stack, LootParams params) {
        stack.setCount(value.getInt(params));
        return stack;
    }
}
