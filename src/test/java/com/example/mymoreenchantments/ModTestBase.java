package com.example.mymoreenchantments;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Shared fixture: the mod loaded once through the stand-in loader, a fresh server and overworld per test. */
public abstract class ModTestBase {
    protected MinecraftServer server;
    protected ServerLevel level;

    @BeforeAll
    static void loadMod() {
        // Runs once per test class, and the registrations stay in place for all of its tests.
        StandInLoader.load();
    }

    @BeforeEach
    void buildWorld() {
        // A fresh server and level per test, so entities, loot tables and explosions from one test
        // never reach the next.
        server = new MinecraftServer();
        level = new ServerLevel(server, Level.OVERWORLD);
    }

    /** A fresh server player on the ground at the origin, joined to the server. */
    protected ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // Starts grounded, so a test reaches the air only by clearing the flag.
        player.setOnGround(true);
        server.m_6846_().addPlayer(player);
        return player;
    }

    protected <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    protected static ItemStack enchanted(Item item, RegistryObject<Enchantment> enchantment, int lvl) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment.get(), lvl);
        return stack;
    }

    protected static ItemStack equip(LivingEntity entity, EquipmentSlot slot, ItemStack stack) {
        entity.m_8061_(slot, stack);
        return stack;
    }

    /** A melee hit of the given amount by the player. */
    protected static boolean hit(LivingEntity target, Player attacker, float amount) {
        return target.m_6469_(attacker.m_269291_().m_269075_(attacker), amount);
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** A random source whose every draw is the given fraction (nextInt(n) gives floor(draw x n)). */
    protected static RandomSource fixed(double draw) {
        // Only these three draws are fixed. For example, 0.5 with bound 9 gives 4 and 0.99 with
        // bound 2 gives 1, and a draw below 1 never reaches the bound.
        return new RandomSource() {
            public double m_188500_() { return draw; }
            public float m_188501_() { return (float) draw; }
            public int m_188503_(int bound) { return (int) (draw * bound); }
        };
    }
}
