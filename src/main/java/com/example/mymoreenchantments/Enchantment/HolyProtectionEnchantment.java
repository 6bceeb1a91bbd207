package com.example.mymoreenchantments.Enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Armor enchantment, level 1 to 3, that adds maximum health.
 */
public class HolyProtectionEnchantment extends Enchantment {
    public HolyProtectionEnchantment() {
        // The category limits it to armour, but the slot list is every slot, hands included.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, EquipmentSlot.values());
    }

    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 3; } // Maximum level is 3
}
