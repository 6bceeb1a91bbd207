// Stand-in for Minecraft 1.20.1: LootItemConditionalFunction (base of loot functions; no function conditions in the stand-in).
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.Supplier;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    public static class Builder<T> implements LootItemFunction.Builder {
        private final Supplier<LootItemFunction> factory;

        Builder(Supplier<LootItemFunction> factory) { this.factory = factory; }

        @Override public LootItemFunction build() { return factory.get(); }
    }
}
