// Stand-in for Minecraft 1.20.1: LootParams (the level of one loot roll; the builder checks its parameters).
package net.minecraft.world.level.storage.loot;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import org.jetbrains.annotations.Nullable;

public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) { this.level = level; }

    public RandomSource getRandom() { return level.f_46441_; }

    public static class Builder {
        private final ServerLevel level;
        private final Set<LootContextParam<?>> params = new HashSet<>();

        public Builder(ServerLevel level) { this.level = level; }

        /**
         * Records only that the parameter was given and drops its value, where Minecraft keeps it.
         */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) { params.add(param); return this; }

        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param); else params.add(param);
            return this;
        }

        /**
         * Luck is ignored here, where Minecraft keeps it for the roll.
         */
        public Builder m_287239_(float luck) { return this; }

        public LootParams m_287235_(LootContextParamSet set) {
            for (LootContextParam<?> p : params)
                if (!set.getAllowed().contains(p)) throw new IllegalArgumentException(p + " is not allowed in this set");
            for (LootContextParam<?> p : set.getRequired())
                if (!params.contains(p)) throw new IllegalArgumentException(p + " is required but not given");
            return new LootParams(level);
        }
    }
}
