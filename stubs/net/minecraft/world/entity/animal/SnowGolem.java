// Stand-in for Minecraft 1.20.1: SnowGolem (the snow golem mob).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class SnowGolem extends PathfinderMob {
    public SnowGolem(EntityType<? extends SnowGolem> type, Level level) {
        super(type, level);
        // Minecraft's snow golem also sets speed 0.2; here it stays 0.7.
        setBaseAttribute(Attributes.f_22276_, 4);
    }

    public SnowGolem(Level level) { this(EntityType.SNOW_GOLEM, level); }
}
