// Stand-in for Minecraft 1.20.1: AbstractHurtingProjectile (a projectile pushed by a constant power each tick).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_;

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    @Override
    public void m_8119_() {
        // No 0.95 drag here, unlike vanilla.
        m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_));
        super.m_8119_();
    }
}
