// Stand-in for Minecraft 1.20.1: Snowball (a thrown snowball).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Snowball extends ThrowableItemProjectile {
    public Snowball(Level level, LivingEntity shooter) { super(EntityType.SNOWBALL, level, shooter); }
}
