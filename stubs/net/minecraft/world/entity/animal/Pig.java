// Stand-in for Minecraft 1.20.1: Pig (the pig mob).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
        setBaseAttribute(Attributes.f_22276_, 10);
    }

    public Pig(Level level) { this(EntityType.PIG, level); }
}
