// Stand-in for Minecraft 1.20.1: Skeleton (the skeleton mob).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Skeleton extends Monster {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) { super(type, level); }

    public Skeleton(Level level) { this(EntityType.SKELETON, level); }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
