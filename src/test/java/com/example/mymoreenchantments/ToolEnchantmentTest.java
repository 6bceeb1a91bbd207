/*
 * Exercises tool enchantments by posting right-click, block-break, fishing and entity-interact
 * events for a player holding the enchanted tool. The player's or level's random is fixed to pick
 * each chance branch. Results are read back from the level: drops gathers item entities and orbs
 * gathers the values of experience orbs. Each test starts from the fresh level the base class
 * builds.
 */
package com.example.mymoreenchantments;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class ToolEnchantmentTest extends ModTestBase {

    private List<ItemStack> drops() {
        List<ItemStack> out = new ArrayList<>();
        for (Entity e : level.getAllEntities()) if (e instanceof ItemEntity i) out.add(i.getItem());
        return out;
    }

    private List<Integer> orbs() {
        List<Integer> out = new ArrayList<>();
        for (Entity e : level.getAllEntities()) if (e instanceof ExperienceOrb o) out.add(o.getValue());
        return out;
    }

    private boolean rightClick(ServerPlayer p, BlockPos pos) {
        // EVENT_BUS.post returns true when a handler cancelled the event, which several tests
        // assert.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, InteractionHand.MAIN_HAND, pos, null));
    }

    private boolean breakBlock(ServerPlayer p, BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), p));
    }

    @Test // level 2 = 40%: bone meal x2 on grass or dirt, nothing on stone or above the chance
    void husbandryDropsBoneMeal() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_HOE, MyMoreEnchantments.HUSBANDRY, 2));
        BlockPos grass = new BlockPos(0, 0, 0), dirt = new BlockPos(2, 0, 0), stone = new BlockPos(4, 0, 0);
        level.m_46597_(grass, Blocks.f_50440_.m_49966_());
        level.m_46597_(dirt, Blocks.f_50493_.m_49966_());
        level.m_46597_(stone, Blocks.STONE.m_49966_());
        // Draw 0.39 is below the 40% of level 2, so grass and dirt each drop bone meal and stone
        // drops nothing.
        p.random = fixed(0.39);
        rightClick(p, grass);
        rightClick(p, dirt);
        rightClick(p, stone);
        // Draw 0.41 is above the chance, so this click adds no third drop.
        p.random = fixed(0.41);
        rightClick(p, grass);
        assertEquals(2, drops().size());
        for (ItemStack s : drops()) assertEquals(List.of(Items.f_42499_, 2), List.of(s.m_41720_(), s.getCount()));
    }

    @Test // 8% x level, x (1 + 0.4 Fortune): 0.3 drops an ore only with Fortune III at level 2
    void prospectingDropsOre() {
        ServerPlayer p = player();
        ItemStack shovel = equip(p, EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SHOVEL, MyMoreEnchantments.PROSPECTING, 2));
        BlockPos pos = new BlockPos(0, 0, 0);
        p.random = fixed(0.3);
        // Level 2 gives 8% x 2 = 16%, and draw 0.3 is above it, so nothing drops.
        breakBlock(p, pos);
        assertTrue(drops().isEmpty());
        // By the rule above, Fortune III scales 16% by 1 + 0.4 x 3 = 2.2 to 35.2%, and 0.3 now
        // falls below it.
        shovel.enchant(Enchantments.f_44987_, 3);
        breakBlock(p, pos);
        assertEquals(1, drops().size());
        assertSame(Items.f_151051_, drops().get(0).m_41720_());
    }

    @Test // same blocks in the 3x3x3 break and drop, others stay; wear = count x (0 or 1); event cancelled
    void chainMiningBreaksSameBlocks() {
        ServerPlayer p = player();
        ItemStack pick = equip(p, EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_PICKAXE, MyMoreEnchantments.CHAIN_MINING, 1));
        BlockPos c = new BlockPos(0, 10, 0);
        // Around c, the blocks at (1,1,1) and (-1,0,0) are stone inside the 3x3x3; (2,0,0) lies
        // outside, and the iron ore below is a different block.
        for (BlockPos pos : List.of(c, c.m_7918_(1, 1, 1), c.m_7918_(-1, 0, 0), c.m_7918_(2, 0, 0)))
            level.m_46597_(pos, Blocks.STONE.m_49966_());
        level.m_46597_(c.m_7918_(0, -1, 0), Blocks.IRON_ORE.m_49966_());
        level.f_46441_ = fixed(0.5);
        assertTrue(breakBlock(p, c));
        // c and its two stone neighbours break, so there are three stone drops.
        assertEquals(3, drops().size());
        assertTrue(drops().stream().allMatch(s -> s.m_41720_() == Items.STONE));
        assertTrue(level.m_8055_(c.m_7918_(1, 1, 1)).m_60795_());
        assertFalse(level.m_8055_(c.m_7918_(2, 0, 0)).m_60795_());
        assertFalse(level.m_8055_(c.m_7918_(0, -1, 0)).m_60795_());
        // At draw 0.5 each broken block costs one point of wear: 3 x 1 = 3.
        assertEquals(3, pick.m_41773_());
        level.f_46441_ = fixed(0.0);
        // At draw 0.0 the wear factor is 0, so breaking the lone ore adds nothing.
        assertTrue(breakBlock(p, c.m_7918_(0, -1, 0)));
        assertEquals(3, pick.m_41773_());
    }

    @Test // 12 + 0..8 x level + 10(level-1); draw 0.5 gives 4
    void anglersGiftOrbFollowsLevel() {
        // A fresh player for each level, so each orb comes from one catch; draw 0.5 makes the 0..8
        // roll floor(0.5 x 9) = 4.
        for (int lvl : new int[] {1, 3}) {
            ServerPlayer p = player();
            equip(p, EquipmentSlot.MAINHAND, enchanted(Items.FISHING_ROD, MyMoreEnchantments.ANGLERS_GIFT, lvl));
            p.random = fixed(0.5);
            MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(new ArrayList<>(), 1, new FishingHook(p, level)));
        }
        // Level 1 gives 12 + 4 x 1 + 0 = 16; level 3 gives 12 + 4 x 3 + 20 = 44.
        assertEquals(List.of(16, 44), orbs());
    }

    @Test // XP orb 4 + 2 x Fortune below the XP chance, the entity's loot table above; shears wear, event cancelled
    void pruningGivesXpOrLoot() {
        ServerPlayer p = player();
        ItemStack shears = equip(p, EquipmentSlot.MAINHAND, enchanted(Items.f_42574_, MyMoreEnchantments.PRUNING, 1));
        shears.enchant(Enchantments.f_44987_, 2);
        Cow cow = spawn(new Cow(level), 1, 0, 0);
        LootTable table = new LootTable();
        // A one-pool table with a single Items.f_42616_ entry, registered under the cow's loot
        // table id, so the loot branch has a known result.
        table.addPool(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1)).m_79076_(LootItem.m_79579_(Items.f_42616_)).m_79082_());
        server.m_278653_().setLootTable(cow.m_5743_(), table);
        // Draw 0.5 is below the XP chance, giving an orb of 4 + 2 x 2 = 8 for the level-2
        // enchantment added above, and the shears take 12 wear.
        p.random = fixed(0.5);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, cow)));
        assertEquals(List.of(8), orbs());
        assertEquals(12, shears.m_41773_());
        p.random = fixed(0.99);
        // At 0.99 the loot branch runs instead: no new orb, one item from the table, and another
        // 12 wear, 24 in all.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, InteractionHand.MAIN_HAND, cow)));
        assertEquals(1, orbs().size());
        assertEquals(List.of(Items.f_42616_), drops().stream().map(ItemStack::m_41720_).toList());
        assertEquals(24, shears.m_41773_());
    }
}
