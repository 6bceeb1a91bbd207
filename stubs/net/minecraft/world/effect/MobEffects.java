// Stand-in for Minecraft 1.20.1: MobEffects (the effects the mod uses, with their vanilla categories).
package net.minecraft.world.effect;

import static net.minecraft.world.effect.MobEffectCategory.*;

public class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", BENEFICIAL);
    public static final MobEffect f_19596_ = new MobEffect("speed", BENEFICIAL);
    public static final MobEffect f_19597_ = new MobEffect("slowness", HARMFUL);
    public static final MobEffect f_19604_ = new MobEffect("nausea", HARMFUL);
    public static final MobEffect f_19609_ = new MobEffect("invisibility", BENEFICIAL);
    public static final MobEffect f_19610_ = new MobEffect("blindness", HARMFUL);
    public static final MobEffect f_19612_ = new MobEffect("hunger", HARMFUL);
    public static final MobEffect f_19613_ = new MobEffect("weakness", HARMFUL);
    public static final MobEffect f_19614_ = new MobEffect("poison", HARMFUL);
    public static final MobEffect f_19615_ = new MobEffect("wither", HARMFUL);
    public static final MobEffect f_19619_ = new MobEffect("glowing", NEUTRAL);
    public static final MobEffect f_19620_ = new MobEffect("levitation", HARMFUL);
    public static final MobEffect f_216964_ = new MobEffect("darkness", HARMFUL);
}
