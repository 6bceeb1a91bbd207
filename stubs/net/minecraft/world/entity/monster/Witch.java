// Stand-in for Minecraft 1.20.1: Witch (the witch mob).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Witch extends Monster {
    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
        // Minecraft's witch also sets speed 0.25; here it stays 0.7.
        setBaseAttribute(Attributes.f_22276_, 26);
    }

    public Witch(Level level) { this(EntityType.WITCH, level); }
}
