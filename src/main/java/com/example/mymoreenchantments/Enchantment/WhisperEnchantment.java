/*
 * Declares a rare BOW-category enchantment limited to the main-hand slot, configured only by
 * constructor arguments and three constant overrides.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class WhisperEnchantment extends Enchantment {
    public WhisperEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    /**
     * This method and m_6586_ both return 1, so the two values coincide.
     */
    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 1; } // Maximum level is 1

    @Override
    public boolean m_6594_() { return true; } // Can be traded by villagers
}
