// Stand-in for Minecraft 1.20.1: AbstractArrow (arrows and other shot projectiles).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level, LivingEntity shooter) { super(type, level, shooter); }
}
