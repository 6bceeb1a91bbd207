// Stand-in for Minecraft 1.20.1: EnchantedBookItem (enchantments stored in "StoredEnchantments").
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Books keep their enchantments in StoredEnchantments, apart from the Enchantments list that other
 * stacks use.
 */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(String name) { super(name); }

    public static ListTag getEnchantments(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.getList("StoredEnchantments", 10) : new ListTag();
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        ListTag list = new ListTag();
        list.add(EnchantmentHelper.storeEnchantment(ForgeRegistries.ENCHANTMENTS.getKey(instance.enchantment), instance.level));
        stack.m_41784_().put("StoredEnchantments", list);
        return stack;
    }
}
