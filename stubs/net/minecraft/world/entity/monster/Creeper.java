// Stand-in for Minecraft 1.20.1: Creeper (the creeper mob).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }

    public Creeper(Level level) { this(EntityType.CREEPER, level); }
}
