// Stand-in for Minecraft 1.20.1: MobEffect (an effect type; no per-tick behaviour in the stand-in).
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final MobEffectCategory category;

    public MobEffect(String name, MobEffectCategory category) { this.name = name; this.category = category; }

    public MobEffectCategory getCategory() { return category; }

    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }

    @Override public String toString() { return "minecraft:" + name; }
}
