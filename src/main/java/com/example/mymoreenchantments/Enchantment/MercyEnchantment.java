/*
 * Defines a very rare armor enchantment over every equipment slot whose only behaviour is two
 * overrides returning the constant 1.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class MercyEnchantment extends Enchantment {
    public MercyEnchantment() {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR, EquipmentSlot.values());
    }

    /**
     * Returns 1, the same value that m_6586_ returns below.
     */
    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 1; } // Maximum level is 1
}
