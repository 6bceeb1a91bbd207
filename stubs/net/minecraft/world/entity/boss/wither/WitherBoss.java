// Stand-in for Minecraft 1.20.1: WitherBoss (the wither mob).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        setBaseAttribute(Attributes.f_22276_, 300);
    }

    public WitherBoss(Level level) { this(EntityType.WITHER, level); }

    @Override public MobType m_6336_() { return MobType.f_21641_; }
}
