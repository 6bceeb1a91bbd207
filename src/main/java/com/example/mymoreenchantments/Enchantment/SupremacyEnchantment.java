/*
 * Declares a very rare head-armor enchantment bound to the HEAD slot, with the same constructor
 * arguments and overrides as RadianceEnchantment.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SupremacyEnchantment extends Enchantment {
    public SupremacyEnchantment() {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_HEAD, new EquipmentSlot[]{EquipmentSlot.HEAD});
    }

    @Override
    public int m_6586_() {
        // Fixed at 1; nothing in the class changes this value.
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return true;
    } // Treasure enchantment, cannot be obtained from the enchanting table
}
