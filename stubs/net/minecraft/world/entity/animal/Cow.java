// Stand-in for Minecraft 1.20.1: Cow (the cow mob).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
        // Speed stays 0.7, unlike Minecraft's cow at 0.2.
        setBaseAttribute(Attributes.f_22276_, 10);
    }

    public Cow(Level level) { this(EntityType.COW, level); }
}
