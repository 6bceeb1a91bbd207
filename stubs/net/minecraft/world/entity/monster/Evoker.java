// Stand-in for Minecraft 1.20.1: Evoker (the evoker mob).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Evoker extends Monster {
    public Evoker(EntityType<? extends Evoker> type, Level level) {
        super(type, level);
        // Minecraft's evoker also sets speed 0.5; here it stays 0.7.
        setBaseAttribute(Attributes.f_22276_, 24);
    }

    public Evoker(Level level) { this(EntityType.EVOKER, level); }
}
