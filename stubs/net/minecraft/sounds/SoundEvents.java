// Stand-in for Minecraft 1.20.1: SoundEvents (the sounds the mod plays).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11668_ = of("block.anvil.land");
    public static final SoundEvent f_11705_ = of("entity.blaze.shoot");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_11923_ = of("entity.ghast.shoot");
    public static final SoundEvent f_11983_ = of("block.glass.break");
    public static final SoundEvent f_12010_ = of("entity.iron_golem.step");
    public static final Holder.Reference<SoundEvent> f_12211_ = new Holder.Reference<>(of("block.note_block.chime"));
    public static final SoundEvent f_12344_ = of("entity.sheep.shear");
    public static final SoundEvent f_12513_ = of("item.totem.use");

    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
}
