// Stand-in for Minecraft 1.20.1: LootPool (conditions, rolls, entries; one entry picked per roll).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;

    private LootPool(String name, NumberProvider rolls, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions) {
        this.name = name;
        this.rolls = rolls;
        this.entries = entries;
        this.conditions = conditions;
    }

    public static Builder m_79043_() { return new Builder(); }

    public String getName() { return name; }

    void addRandomItems(Consumer<ItemStack> out, LootParams params) {
        for (LootItemCondition c : conditions) if (!c.test(params)) return;
        // Entries are picked with equal chance, with no weights or bonus rolls as in Minecraft,
        // and with one entry no random number is drawn.
        for (int i = rolls.getInt(params); i > 0 && !entries.isEmpty(); i--)
            entries.get(entries.size() == 1 ? 0 : params.getRandom().m_188503_(entries.size())).createItemStack(out, params);
    }

    public static class Builder {
        private String name;
        /**
         * Rolls default to 0 here, so a pool built without m_165133_ yields nothing, where
         * Minecraft defaults to 1.
         */
        private NumberProvider rolls = ConstantValue.m_165692_(0);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }

        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.build()); return this; }

        public Builder m_79080_(LootItemCondition.Builder condition) { conditions.add(condition.build()); return this; }

        public LootPool m_79082_() { return new LootPool(name, rolls, List.copyOf(entries), List.copyOf(conditions)); }
    }
}
