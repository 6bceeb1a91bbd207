/*
 * Drives the mod from a plain main method. After StandInLoader.load(), it prints every enchantment
 * id in the MyMoreEnchantments.MODID namespace and every enchantment and level found on stacks of
 * the tab keyed by CreativeModeTabs.f_256968_. It then builds a server, level and player, arms the
 * player with a Life Steal III diamond sword, hits a witch for 6, runs three server ticks and
 * prints how the witch's and the player's m_21223_ values changed.
 */
package com.example.mymoreenchantments.example;

import com.example.mymoreenchantments.MyMoreEnchantments;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The start: does the host's part (load, a small world, a hit, a few ticks) and prints what the mod did. */
public class Example {
    public static void main(String[] args) {
        // Called before any registry or tab read below, since those print whatever the loader has
        // filled in.
        StandInLoader.load();
        System.out.println("Enchantments registered by mme:");
        ForgeRegistries.ENCHANTMENTS.getValues().stream().map(ForgeRegistries.ENCHANTMENTS::getKey)
                .filter(id -> id.m_135827_().equals(MyMoreEnchantments.MODID))
                .forEach(id -> System.out.println("  " + id));

        System.out.println("Books in the ingredients tab:");
        // A stack with no enchantments prints nothing, so the output lists only enchanted entries.
        for (ItemStack book : StandInLoader.tabContents().get(CreativeModeTabs.f_256968_).getEntries()) {
            EnchantmentHelper.m_44831_(book).forEach((ench, lvl) ->
                    System.out.println("  " + ForgeRegistries.ENCHANTMENTS.getKey(ench) + " " + lvl));
        }

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        server.m_6846_().addPlayer(player);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(MyMoreEnchantments.LIFE_STEAL.get(), 3);
        player.m_8061_(EquipmentSlot.MAINHAND, sword);
        // Starting the player at 10 leaves room for any heal from the hit to show in the final
        // line.
        player.m_21153_(10);
        Witch witch = new Witch(level);
        witch.m_6034_(1, 0, 0);
        level.m_7967_(witch);

        float witchBefore = witch.m_21223_();
        float playerBefore = player.m_21223_();
        witch.m_6469_(player.m_269291_().m_269075_(player), 6);
        // Values are read only after three ticks, so anything the hit schedules within them is
        // included.
        for (int i = 0; i < 3; i++) server.tickServer();
        System.out.printf("Player hits the witch with a Life Steal III diamond sword for 6:%n");
        System.out.printf("  witch health %.1f -> %.1f (damage %.1f)%n", witchBefore, witch.m_21223_(), witchBefore - witch.m_21223_());
        System.out.printf("  player health %.1f -> %.1f (healed %.1f)%n", playerBefore, player.m_21223_(), player.m_21223_() - playerBefore);
    }
}
