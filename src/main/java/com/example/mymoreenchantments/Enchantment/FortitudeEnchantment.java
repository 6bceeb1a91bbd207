/*
 * Sets up a rare armor enchantment purely through constructor arguments and constant-returning
 * overrides of Enchantment methods.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FortitudeEnchantment extends Enchantment {
    public FortitudeEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, EquipmentSlot.values());
    }

    /**
     * This method and m_6586_ both return 1, so a range between the two values holds a single
     * level.
     */
    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 1; } // Maximum level is 1

    @Override
    public boolean m_6594_() { return true; } // Can be traded by villagers

    @Override
    public boolean m_6592_() { return true; } // Discoverable
}
