/*
 * Declares a very rare armor enchantment configured entirely by constructor arguments and four
 * constant overrides, holding no state.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LegacyEnchantment extends Enchantment {
    public LegacyEnchantment() {
        // VERY_RARE is the rarest Rarity constant, and EquipmentSlot.values() passes every slot
        // constant along with it.
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR, EquipmentSlot.values());
    }

    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 1; } // Maximum level is 1

    @Override
    public boolean m_6594_() { return true; } // Can be traded by villagers

    @Override
    public boolean m_6592_() { return true; } // Discoverable
}
