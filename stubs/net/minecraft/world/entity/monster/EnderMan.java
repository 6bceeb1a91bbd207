// Stand-in for Minecraft 1.20.1: EnderMan (the enderman mob).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
        // Minecraft's enderman also sets speed 0.3 and damage 7.
        setBaseAttribute(Attributes.f_22276_, 40);
    }

    public EnderMan(Level level) { this(EntityType.ENDERMAN, level); }
}
