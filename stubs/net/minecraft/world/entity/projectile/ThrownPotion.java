// Stand-in for Minecraft 1.20.1: ThrownPotion (a thrown splash potion).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.POTION, level, shooter); }
}
