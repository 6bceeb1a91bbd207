// Stand-in for Minecraft 1.20.1: Enchantment (vanilla defaults; keys come from ForgeRegistries.ENCHANTMENTS).
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The constructor drops rarity and slots, so this stub keeps no rarity or slot data.
 */
public class Enchantment {
    public enum Rarity { UNCOMMON, RARE, VERY_RARE }

    public final EnchantmentCategory category;
    private String descriptionId;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
    }

    public int m_44702_() { return 1; }

    public int m_6586_() { return 1; }

    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    protected boolean m_5975_(Enchantment other) { return this != other; }

    public final boolean isCompatibleWith(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    public boolean m_6591_() { return false; }

    public boolean m_6592_() { return true; }

    public boolean m_6594_() { return true; }

    public String m_44704_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(this);
            if (key == null) return "enchantment.unregistered";
            descriptionId = "enchantment." + key.toString().replace(':', '.');
        }
        return descriptionId;
    }

    /**
     * Names are always gray here, while the game colors curses red.
     */
    public Component m_44700_(int level) {
        MutableComponent name = Component.m_237115_(m_44704_()).m_130940_(ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) name.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return name;
    }
}
