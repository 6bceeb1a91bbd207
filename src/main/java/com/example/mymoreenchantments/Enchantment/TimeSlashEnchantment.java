/*
 * Declares a very rare main-hand weapon enchantment configured only through its constructor and
 * two overrides returning constants.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TimeSlashEnchantment extends Enchantment {
    public TimeSlashEnchantment() {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    /**
     * Returns 3; m_44702_ is not overridden here, so the base class supplies that value.
     */
    @Override
    public int m_6586_() { return 3; }

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
