package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Boots-only enchantment with up to 3 levels.
 */
public class WickedStepEnchantment extends Enchantment {
    public WickedStepEnchantment() {
        // Only FEET is listed, so it counts only while worn on the feet.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET});
    }

    @Override
    public int m_6586_() { return 3; } // Maximum level is 3

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
