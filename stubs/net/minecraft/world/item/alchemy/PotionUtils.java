// Stand-in for Minecraft 1.20.1: PotionUtils (the potion id in a stack's "Potion" tag).
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    /**
     * Writes even the empty potion; Minecraft removes the tag instead.
     */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        stack.m_41784_().putString("Potion", "minecraft:" + potion);
        return stack;
    }

    public static Potion getPotion(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        Potion potion = tag == null ? null : Potions.BY_ID.get(tag.m_128461_("Potion"));
        return potion == null ? Potions.EMPTY : potion;
    }
}
