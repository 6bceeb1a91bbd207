/*
 * Defines a rare chest-armor enchantment on the CHEST slot whose only behaviour is two overrides
 * returning constants.
 */
package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class VengeanceEnchantment extends Enchantment {
    public VengeanceEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[]{EquipmentSlot.CHEST});
    }

    /**
     * Returns 1 against the 3 from m_6586_ below.
     */
    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 3; } // Maximum level is 3
}
