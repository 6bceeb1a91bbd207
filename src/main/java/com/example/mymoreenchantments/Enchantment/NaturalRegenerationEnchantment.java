/*
 * Declares a very rare chest-armor enchantment bound to the CHEST slot, configured only through
 * constructor arguments and two constant overrides.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class NaturalRegenerationEnchantment extends Enchantment {
    public NaturalRegenerationEnchantment() {
        // ARMOR_CHEST and a one-element CHEST array pair the item category with the matching slot.
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[]{EquipmentSlot.CHEST});
    }

    @Override
    public int m_6586_() { return 1; }

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
