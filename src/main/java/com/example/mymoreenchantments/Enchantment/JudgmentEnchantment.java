/*
 * Declares a rare weapon enchantment limited to the main-hand slot, defined only by its
 * constructor arguments and three constant overrides.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class JudgmentEnchantment extends Enchantment {
    public JudgmentEnchantment() {
        // A one-element array makes MAINHAND the only slot passed to the base class.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 5; } // Maximum level is 5

    @Override
    public boolean m_6594_() { return true; } // Can be traded by villagers
}
