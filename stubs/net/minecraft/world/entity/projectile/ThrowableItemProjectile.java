// Stand-in for Minecraft 1.20.1: ThrowableItemProjectile (a thrown projectile carrying an item).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrowableItemProjectile extends ThrowableProjectile {
    /**
     * Starts empty, unlike Minecraft, whose getItem falls back to the default item.
     */
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level, LivingEntity shooter) { super(type, level, shooter); }

    public ItemStack getItem() { return item; }

    public void m_37446_(ItemStack item) { this.item = item.m_41777_(); }
}
