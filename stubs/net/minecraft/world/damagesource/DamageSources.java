// Stand-in for Minecraft 1.20.1: DamageSources (factory of the damage sources a level hands out).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(direct != null && causing != null ? "player_explosion" : "explosion", direct, causing);
    }

    public DamageSource m_269075_(Player player) { return new DamageSource("player_attack", player, player); }

    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return new DamageSource("indirect_magic", direct, causing); }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity shooter) { return new DamageSource("mob_projectile", projectile, shooter); }

    public DamageSource arrow(AbstractArrow arrow, @Nullable Entity shooter) { return new DamageSource("arrow", arrow, shooter); }

    public DamageSource m_269425_() { return new DamageSource("magic", null, null); }
}
