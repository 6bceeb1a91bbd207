/*
 * Drives the mod's mob, loot and item behaviours by posting Forge events and ticking the server.
 * Random sources are replaced by fixed() so each chance branch is picked on purpose. Helpers lay a
 * stone floor at y 0, roll a loot table at a chosen draw with a cow as the looted entity, step one
 * client tick with a chosen ground and jump-key state, and build a lodestone compass from
 * hand-written tag data. Tests that put a client player into the Minecraft singleton clear it
 * again in finally, since that field outlives the per-test server and level.
 */
package com.example.mymoreenchantments;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class MechanicsTest extends ModTestBase {

    private void floor(int x0, int z0, int x1, int z1) {
        // Stone at y 0 from (x0, z0) to (x1, z1) inclusive gives standing spots at y 1; floor(-7,
        // 0, -7, 0) lays a single block.
        for (int x = x0; x <= x1; x++) for (int z = z0; z <= z1; z++) level.m_46597_(new BlockPos(x, 0, z), Blocks.STONE.m_49966_());
    }

    private List<String> roll(LootTable table, double draw) {
        // The level's random is pinned before spawning and rolling, so every pool's chance and
        // count read the same draw.
        level.f_46441_ = fixed(draw);
        Cow cow = spawn(new Cow(level), 0, 1, 0);
        LootParams params = new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, cow)
                .m_287286_(LootContextParams.f_81460_, cow.m_20182_())
                .m_287286_(LootContextParams.f_81457_, level.m_269111_().m_269425_()).m_287235_(LootContextParamSets.f_81415_);
        // Each drop becomes "item x count" text, so one list comparison checks items, counts and
        // order together.
        return table.m_287195_(params).stream().map(s -> s.m_41720_() + "x" + s.getCount()).toList();
    }

    private void clientTick(LocalPlayer client, boolean onGround, boolean jump) {
        // Ground state and jump key are set before the client tick event is posted. One server
        // tick then runs, so the server side can act on anything that tick sent.
        client.setOnGround(onGround);
        Minecraft.m_91087_().f_91066_.f_92089_.setDown(jump);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        tick(1);
    }

    private static ItemStack compass(String dimension, int x, int y, int z) {
        ItemStack stack = new ItemStack(Items.f_42522_);
        CompoundTag pos = new CompoundTag();
        pos.m_128405_("X", x);
        pos.m_128405_("Y", y);
        pos.m_128405_("Z", z);
        // The position and dimension go under the LodestonePos and LodestoneDimension keys, with
        // X, Y and Z stored as ints.
        stack.m_41784_().put("LodestonePos", pos);
        stack.m_41784_().putString("LodestoneDimension", dimension);
        return stack;
    }

    @Test // a lethal hit is cancelled and healed by at most 12 below the draw 0.5, lethal otherwise
    void evokerSurvivesLethalHitHalfTheTime() {
        Evoker evoker = spawn(new Evoker(level), 0, 1, 0);
        evoker.random = fixed(0.4);
        evoker.m_21153_(5);
        // At 5 health a 10-point hit is lethal. With draw 0.4 it is cancelled, returning false,
        // and 12 is added, so health reads 17.
        assertFalse(evoker.m_6469_(level.m_269111_().m_269425_(), 10));
        assertEquals(17, evoker.m_21223_());
        // 17 against 30 is lethal again, but 17 + 12 = 29 ends at 24, so the heal cannot pass that
        // cap.
        evoker.m_6469_(level.m_269111_().m_269425_(), 30);
        assertEquals(24, evoker.m_21223_());
        // A hit that is not lethal goes through untouched: 24 - 10 = 14.
        evoker.m_6469_(level.m_269111_().m_269425_(), 10);
        assertEquals(14, evoker.m_21223_());
        evoker.random = fixed(0.6);
        // At draw 0.6, not below 0.5, the lethal hit is not saved and health drops to 0.
        assertTrue(evoker.m_6469_(level.m_269111_().m_269425_(), 30));
        assertEquals(0, evoker.m_21223_());
    }

    @Test // 2 damage on the 20th glowing tick; the timer clears when the glow ends
    void glowingUndeadTakesDamageEverySecond() {
        Zombie zombie = spawn(new Zombie(level), 0, 1, 0);
        Cow cow = spawn(new Cow(level), 2, 1, 0);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 25));
        cow.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 25));
        tick(19);
        // 19 glowing ticks pass with no damage.
        assertEquals(20, zombie.m_21223_());
        tick(1);
        assertEquals(18, zombie.m_21223_());
        // The cow glows too but, not being undead, keeps its full 10.
        assertEquals(10, cow.m_21223_());
        tick(5);
        assertFalse(zombie.m_21023_(MobEffects.f_19619_));
        // The 25-tick effect has ended, yet the timer still holds 5, the ticks counted since the
        // damage on tick 20. The next tick, finding no glow, removes the key.
        assertEquals(5, zombie.getPersistentData().m_128451_("GlowingDamageTimer"));
        tick(1);
        assertFalse(zombie.getPersistentData().m_128441_("GlowingDamageTimer"));
    }

    @Test // the sniffer table always adds moss; sniffer digging gains four chance pools
    void lootTablesGainPools() {
        LootTable sniffer = new LootTable(), digging = new LootTable();
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("minecraft", "entities/sniffer"), sniffer));
        MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(BuiltInLootTables.f_283841_, digging));
        // Even at draw 0.99 the sniffer table yields its one added item, a single Items.f_151016_.
        assertEquals(List.of(Items.f_151016_ + "x1"), roll(sniffer, 0.99));
        // At draw 0.05 all four digging pools pass their chances, giving 2, 4, 1 and 1 items in
        // pool order.
        assertEquals(List.of(Items.f_42612_ + "x2", Items.f_42737_ + "x4", Items.f_42437_ + "x1", Items.f_276468_ + "x1"), roll(digging, 0.05));
        // At 0.45 only the first pool passes, and its count rises to 3 with the larger draw; at
        // 0.9 no pool passes.
        assertEquals(List.of(Items.f_42612_ + "x3"), roll(digging, 0.45));
        assertEquals(List.of(), roll(digging, 0.9));
    }

    @Test // teleport next to the lodestone at standing height, then a cooldown with the time left; other dimension refused
    void lodestoneCompassTeleports() {
        ServerPlayer player = player();
        floor(8, 8, 12, 12);
        level.f_46441_ = fixed(0.5);
        equip(player, EquipmentSlot.MAINHAND, compass("minecraft:the_nether", 10, 1, 10));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        // The compass names the nether while the player stands in the overworld, so the first
        // message is the dimension refusal.
        assertEquals("必须在磁石所在维度使用！", player.messages.get(0).getString());
        equip(player, EquipmentSlot.MAINHAND, compass("minecraft:overworld", 10, 1, 10));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        // The lodestone sits at (10, 1, 10) over the floor, and the player lands on the block
        // centre, x and z 10.5, at standing height 1.
        assertEquals(List.of(10.5, 1.0, 10.5), List.of(player.m_20185_(), player.m_20186_(), player.m_20189_()));
        // After one second of ticks, a second use from the origin is refused: x stays 0 and the
        // message reports 119 seconds left.
        tick(20);
        player.m_6034_(0, 1, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        assertEquals(0, player.m_20185_());
        assertEquals("传送冷却中，剩余时间: 119秒", player.messages.get(1).getString());
    }

    @Test // jump pressed in the air sends one request per air time; the server player jumps
    void doubleJumpOncePerAirTime() {
        ServerPlayer player = player();
        LocalPlayer client = new LocalPlayer(new Level(Level.OVERWORLD, true) {}, player.m_20148_());
        Minecraft.m_91087_().f_91074_ = client;
        try {
            // One tick on the ground first, so the airborne press that follows is the first of a
            // new air time.
            clientTick(client, true, false);
            player.setOnGround(false);
            player.f_19789_ = 3;
            clientTick(client, false, true);
            // The server player receives an upward velocity of 0.42, and its fall distance of 3 is
            // reset.
            assertEquals(0.42, player.m_20184_().f_82480_);
            assertEquals(0, player.f_19789_);
            player.m_20334_(0, 0, 0);
            // Releasing and pressing again while still airborne sends nothing more, so the
            // vertical velocity stays at the zero set above.
            clientTick(client, false, false);
            clientTick(client, false, true);
            assertEquals(0, player.m_20184_().f_82480_);
        } finally {
            // Cleared so no later test finds this client player in the singleton.
            Minecraft.m_91087_().f_91074_ = null;
        }
    }

    @Test // nothing while the client is on the ground, nor when the server player is on the ground
    void doubleJumpNotOnGround() {
        ServerPlayer player = player();
        LocalPlayer client = new LocalPlayer(new Level(Level.OVERWORLD, true) {}, player.m_20148_());
        Minecraft.m_91087_().f_91074_ = client;
        try {
            player.setOnGround(false);
            // The client is on the ground here, so pressing jump sends no request.
            clientTick(client, true, true);
            assertEquals(0, player.m_20184_().f_82480_);
            player.setOnGround(true);
            clientTick(client, false, false);
            // Now the client is airborne but the server player is on the ground, and the request
            // is refused.
            clientTick(client, false, true);
            assertEquals(0, player.m_20184_().f_82480_);
        } finally {
            Minecraft.m_91087_().f_91074_ = null;
        }
    }

    @Test // an enderman's hit below the draw 0.3 moves the target to a safe spot
    void endermanHitTeleportsTarget() {
        ServerPlayer target = player();
        target.m_6034_(0, 1, 0);
        EnderMan ender = spawn(new EnderMan(level), 1, 1, 0);
        // The one stone block at (-7, 0, 0) is the only ground nearby, so a teleport can only land
        // on its centre, x -6.5, at y 1.
        floor(-7, 0, -7, 0);
        level.f_46441_ = fixed(0.5);
        ender.random = fixed(0.5);
        // The enderman's draw 0.5 is not below 0.3, so the target stays at x 0.
        target.m_6469_(level.m_269111_().m_269104_(ender, ender), 1);
        assertEquals(0, target.m_20185_());
        ender.random = fixed(0.2);
        target.m_6469_(level.m_269111_().m_269104_(ender, ender), 1);
        assertEquals(-6.5, target.m_20185_(), 1e-9);
        assertEquals(1, target.m_20186_());
    }

    @Test // a witch's potion is denied and replaced by four tagged potions below the draw 0.5
    void witchPotionSplits() {
        Witch witch = spawn(new Witch(level), 0, 1, 0);
        // At draw 0.6 the impact is still cancelled, but no replacements appear: the witch is the
        // only entity.
        witch.random = fixed(0.6);
        ProjectileImpactEvent event = new ProjectileImpactEvent(new ThrownPotion(level, witch), new EntityHitResult(witch));
        MinecraftForge.EVENT_BUS.post(event);
        assertTrue(event.isCanceled());
        assertEquals(1, level.getAllEntities().size());
        witch.random = fixed(0.4);
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(new ThrownPotion(level, witch), new EntityHitResult(witch)));
        // At 0.4 four thrown potions spawn, in the order asserted below.
        List<ThrownPotion> potions = level.getAllEntities().stream().filter(e -> e instanceof ThrownPotion).map(e -> (ThrownPotion) e).toList();
        assertEquals(List.of(Potions.f_43585_, Potions.f_43594_, Potions.f_43616_, Potions.f_43583_),
                potions.stream().map(p -> PotionUtils.getPotion(p.getItem())).toList());
        ProjectileImpactEvent again = new ProjectileImpactEvent(potions.get(0), new EntityHitResult(witch));
        MinecraftForge.EVENT_BUS.post(again);
        // A spawned potion hitting is not cancelled and spawns no more, so the count stays at the
        // witch plus four.
        assertFalse(again.isCanceled());
        assertEquals(5, level.getAllEntities().size());
    }

    @Test // a snow golem's snowball hit below the draw 0.35 deals 2 and weakens and slows for 40 ticks
    void snowGolemSnowballChills() {
        SnowGolem golem = spawn(new SnowGolem(level), 0, 1, 0);
        Zombie zombie = spawn(new Zombie(level), 3, 1, 0);
        level.f_46441_ = fixed(0.5);
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(new Snowball(level, golem), new EntityHitResult(zombie)));
        // At level draw 0.5 the snowball hit changes nothing: the zombie keeps its full 20 health
        // and gains no effect.
        assertEquals(20, zombie.m_21223_());
        assertFalse(zombie.m_21023_(MobEffects.f_19613_));
        level.f_46441_ = fixed(0.3);
        MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(new Snowball(level, golem), new EntityHitResult(zombie)));
        // At 0.3 the hit costs 2 and adds both effects, each lasting 40 ticks.
        assertEquals(18, zombie.m_21223_());
        assertEquals(List.of("minecraft:weakness 40", "minecraft:slowness 40"),
                zombie.m_21220_().stream().map(e -> e.m_19544_() + " " + e.m_19557_()).toList());
    }
}
