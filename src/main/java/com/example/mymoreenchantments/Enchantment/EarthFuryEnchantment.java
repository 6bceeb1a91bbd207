/*
 * Defines a very rare leg-armor enchantment bound to the LEGS slot, set up only by constructor
 * arguments and constant overrides.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EarthFuryEnchantment extends Enchantment {
    public EarthFuryEnchantment() {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_LEGS, new EquipmentSlot[]{EquipmentSlot.LEGS});
    }

    /**
     * Returns a constant 1; m_44702_ is not overridden in this class, so the base class supplies
     * that value.
     */
    @Override
    public int m_6586_() { return 1; }

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
