package com.example.mymoreenchantments.Enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Applies to any sword or armor piece; the custom category is keyed "WEAPON_OR_ARMOR" and every
 * equipment slot counts.
 */
public class CriticalStrikeEnchantment extends Enchantment {
    public CriticalStrikeEnchantment() {
        // The lambda is the only applicability test; items that are neither SwordItem nor
        // ArmorItem are rejected.
        super(Enchantment.Rarity.RARE,
                EnchantmentCategory.create("WEAPON_OR_ARMOR", item -> item instanceof SwordItem || item instanceof ArmorItem),
                EquipmentSlot.values());
    }

    @Override
    public int m_44702_() { return 1; } // Minimum level is 1

    @Override
    public int m_6586_() { return 3; } // Maximum level is 3

    @Override
    public boolean m_6591_() { return true; } // Treasure enchantment, cannot be obtained from the enchanting table

    @Override
    public boolean m_6592_() { return true; } // Discoverable

    @Override
    public boolean m_5975_(Enchantment pOther) { return super.m_5975_(pOther); } // Default compatibility check

    // Translated name followed by the translated level
    @Override
    public Component m_44700_(int pLevel) {
        // Builds the translated name, a space, then the translation key "enchantment.level." plus
        // the level, e.g. level 2 uses "enchantment.level.2".
        return Component.m_237115_(this.m_44704_()).m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + pLevel));
    }
}
