// Stand-in for Minecraft 1.20.1 / Forge 47: EnchantmentCategory (item predicates; Forge's create adds new ones).
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

/**
 * A plain class stands in for the game's enum, so categories have no ordinal or values list.
 */
public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = create("ARMOR", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory ARMOR_FEET = armor("ARMOR_FEET", EquipmentSlot.FEET);
    public static final EnchantmentCategory ARMOR_LEGS = armor("ARMOR_LEGS", EquipmentSlot.LEGS);
    public static final EnchantmentCategory ARMOR_CHEST = armor("ARMOR_CHEST", EquipmentSlot.CHEST);
    public static final EnchantmentCategory ARMOR_HEAD = armor("ARMOR_HEAD", EquipmentSlot.HEAD);
    public static final EnchantmentCategory WEAPON = create("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = create("DIGGER", i -> i instanceof DiggerItem);
    public static final EnchantmentCategory FISHING_ROD = create("FISHING_ROD", i -> i instanceof FishingRodItem);
    public static final EnchantmentCategory TRIDENT = create("TRIDENT", i -> i instanceof TridentItem);
    public static final EnchantmentCategory BREAKABLE = create("BREAKABLE", i -> i.getMaxDamage() > 0);
    public static final EnchantmentCategory BOW = create("BOW", i -> i instanceof BowItem);
    public static final EnchantmentCategory CROSSBOW = create("CROSSBOW", i -> i instanceof CrossbowItem);
    /**
     * Every item passes here, while the game accepts only breakable or vanishable items.
     */
    public static final EnchantmentCategory VANISHABLE = create("VANISHABLE", i -> true);

    private final String name;
    private final Predicate<Item> test;

    private EnchantmentCategory(String name, Predicate<Item> test) {
        this.name = name;
        this.test = test;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> test) { return new EnchantmentCategory(name, test); }

    private static EnchantmentCategory armor(String name, EquipmentSlot slot) {
        return create(name, i -> i instanceof ArmorItem a && a.m_266204_().m_266308_() == slot);
    }

    public boolean canEnchant(Item item) { return test.test(item); }

    @Override public String toString() { return name; }
}
