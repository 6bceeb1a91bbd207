package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Leggings-only enchantment with up to 3 levels.
 */
public class SwiftWindEnchantment extends Enchantment {
    public SwiftWindEnchantment() {
        // Only LEGS is listed, so it counts only while worn on the legs.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_LEGS, new EquipmentSlot[]{EquipmentSlot.LEGS});
    }

    @Override
    public int m_6586_() { return 3; } // Maximum level is 3

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
