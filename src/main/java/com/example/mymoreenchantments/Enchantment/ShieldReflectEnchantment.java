package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Offhand enchantment for any item with durability.
 */
public class ShieldReflectEnchantment extends Enchantment {
    public ShieldReflectEnchantment() {
        // BREAKABLE accepts any damageable item, while OFFHAND limits where it counts.
        super(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, new EquipmentSlot[]{EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6586_() { return 1; } // Maximum level is 1

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table
}
