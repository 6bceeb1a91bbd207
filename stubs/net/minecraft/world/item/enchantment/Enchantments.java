// Stand-in for Minecraft 1.20.1: Enchantments (the vanilla enchantments the mod names; Forge keys them minecraft:<name>).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Each entry overrides only its max level, and the rarity and slot passed to it are dropped.
 */
public class Enchantments {
    public static final Enchantment f_44987_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3);
    public static final Enchantment f_44980_ = of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2);
    public static final Enchantment f_44981_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 2);

    private static Enchantment of(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel) {
        return new Enchantment(rarity, category, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
            @Override public int m_6586_() { return maxLevel; }
        };
    }
}
