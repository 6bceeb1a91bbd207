// Stand-in for Forge 47: the registries the mod uses.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Unlike Forge, this stub's enchantment registry holds only three vanilla entries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(r -> {
        r.register(new ResourceLocation("minecraft", "fortune"), Enchantments.f_44987_);
        r.register(new ResourceLocation("minecraft", "knockback"), Enchantments.f_44980_);
        r.register(new ResourceLocation("minecraft", "fire_aspect"), Enchantments.f_44981_);
    });
}
