// Stand-in for Minecraft 1.20.1: UniformGenerator (uniform number in [min, max]; whole numbers inclusive).
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.world.level.storage.loot.LootParams;

public final class UniformGenerator implements NumberProvider {
    private final float min, max;

    private UniformGenerator(float min, float max) { this.min = min; this.max = max; }

    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }

    @Override public float getFloat(LootParams params) {
        return min + params.getRandom().m_188501_() * (max - min);
    }

    @Override public int getInt(LootParams params) {
        int a = Math.round(min), b = Math.round(max);
        return a >= b ? a : params.getRandom().m_216332_(a, b);
    }
}
