/*
 * Declares a rare armor enchantment whose behaviour lies entirely in constant overrides of the
 * base Enchantment class, with no state of its own.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DodgeEnchantment extends Enchantment {
    public DodgeEnchantment() {
        // EquipmentSlot.values() builds a fresh array holding every slot constant and passes it as
        // the slot list.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, EquipmentSlot.values());
    }

    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 5; } // Maximum level is 5

    @Override
    public boolean m_6594_() { return true; } // Can be traded by villagers

    @Override
    public boolean m_6592_() { return true; } // Discoverable
}
