/*
 * Checks armour enchantments that act on server ticks or on events, using ModTestBase helpers.
 * Each test makes a player, puts enchanted diamond gear in slots with equip, runs tick(n) and
 * asserts on attribute values, health, effects, positions, navigation targets and sent packets.
 * Many tests then clear a slot and tick again to prove the bonus is removed rather than left
 * behind. Chance-based behaviour is pinned by replacing level.f_46441_ with fixed(x), and the
 * Sapling block gives bone meal growth a visible result.
 */
package com.example.mymoreenchantments;

import static com.example.mymoreenchantments.MyMoreEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.mymoreenchantments.EnchantmentHandler.CustomPoisonCloud;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

class ArmourTickEnchantmentTest extends ModTestBase {
    // A minimal bonemealable block: bone meal turns it to stone.
    private static final Block SAPLING = new Sapling();

    /**
     * Reports itself as bonemealable for any position and, when grown, replaces itself with stone,
     * so a test can tell a growth attempt happened by the block turning to stone.
     */
    private static class Sapling extends Block implements BonemealableBlock {
        Sapling() { super("sapling", false); }

        public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean client) { return true; }

        public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
            level.m_46597_(pos, Blocks.STONE.m_49966_());
        }
    }

    /**
     * Reads the value of the entity's instance of the given attribute; every attribute assertion
     * here goes through it.
     */
    private static double attr(LivingEntity entity, Attribute attribute) {
        return entity.m_21051_(attribute).m_22135_();
    }

    /**
     * Summed level 2 + 1 = 3 gives 20 + 3 × 2 = 26; with the helmet cleared only level 1 remains,
     * so 20 + 2 = 22, showing the bonus is recomputed from current gear rather than added again
     * each tick.
     */
    @Test
    void holyProtectionAddsTwoMaxHealthPerSummedLevel() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, HOLY_PROTECTION, 2));
        equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, HOLY_PROTECTION, 1));
        tick(1);
        assertEquals(26, attr(p, Attributes.f_22276_), 1e-9);
        equip(p, EquipmentSlot.HEAD, ItemStack.f_41583_);
        tick(1);
        assertEquals(22, attr(p, Attributes.f_22276_), 1e-9);
    }

    /**
     * The numbers fit 4 off f_22276_ and 2 on f_22281_ per summed level from pieces up to level 3:
     * levels 1 + 3 = 4 give 20 − 16 = 4 and 1 + 8 = 9. With only the level 4 boots left, both
     * return to the bases 20 and 1.
     */
    @Test
    void allMagicTradesMaxHealthForAttackDamagePerPiece() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, ALL_MAGIC, 1));
        equip(p, EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, ALL_MAGIC, 3));
        equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, ALL_MAGIC, 4)); // above 3: nothing
        tick(1);
        assertEquals(4, attr(p, Attributes.f_22276_), 1e-9);
        assertEquals(9, attr(p, Attributes.f_22281_), 1e-9);
        equip(p, EquipmentSlot.CHEST, ItemStack.f_41583_);
        equip(p, EquipmentSlot.LEGS, ItemStack.f_41583_);
        tick(1);
        assertEquals(20, attr(p, Attributes.f_22276_), 1e-9);
        assertEquals(1, attr(p, Attributes.f_22281_), 1e-9);
    }

    /**
     * Of the three added effects the first two must be gone after one tick; clearing the helmet
     * drops the attribute from 1 back to 0.
     */
    @Test
    void supremacyGivesKnockbackResistanceAndClearsListedHarmfulEffects() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, SUPREMACY, 1));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200));
        tick(1);
        assertEquals(1, attr(p, Attributes.f_22278_), 1e-9);
        assertFalse(p.m_21023_(MobEffects.f_19614_) || p.m_21023_(MobEffects.f_19615_));
        assertTrue(p.m_21023_(MobEffects.f_19597_)); // slowness is not listed
        equip(p, EquipmentSlot.HEAD, ItemStack.f_41583_);
        tick(1);
        assertEquals(0, attr(p, Attributes.f_22278_), 1e-9);
    }

    /**
     * Both start at 10; the unhurt player gains 1 in each of two ticks (12), while the hurt one
     * loses 2 to the hit and gets nothing in those ticks (8).
     */
    @Test
    void naturalRegenerationHealsAnUnhurtPlayerEachTickButNotAHurtOne() {
        ServerPlayer fresh = player(), hurt = player();
        for (ServerPlayer p : List.of(fresh, hurt)) {
            equip(p, EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, NATURAL_REGENERATION, 1));
            p.m_21153_(10);
        }
        hurt.m_6469_(hurt.m_269291_().m_269425_(), 2);
        tick(2);
        assertEquals(12, fresh.m_21223_(), 1e-4);
        assertEquals(8, hurt.m_21223_(), 1e-4);
    }

    /**
     * The zombie at x = 2 ends at x = 5, the one already at 5 stays there, and the cow at z = 2 is
     * not moved, so only monsters are pushed; the wearer also gains the f_19619_ effect.
     */
    @Test
    void radiancePushesNearbyMonstersThreeBlocksAwayAndMakesTheWearerGlow() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, RADIANCE, 1));
        Zombie near = spawn(new Zombie(level), 2, 0, 0), far = spawn(new Zombie(level), 5, 0, 0);
        Cow cow = spawn(new Cow(level), 0, 0, 2);
        tick(1);
        assertEquals(5, near.m_20185_(), 1e-9);
        assertEquals(5, far.m_20185_(), 1e-9);
        assertEquals(2, cow.m_20189_(), 1e-9);
        assertTrue(p.m_21023_(MobEffects.f_19619_));
    }

    /**
     * Dry ticks heal nothing; with rain, 9 ticks keep 10 and the next reaches 11, and with rain
     * off but the player's block set to Blocks.f_49990_ ten more ticks reach 12, which fits 1
     * health per wet tenth tick.
     */
    @Test
    void oceanSerenityHealsEveryTenTicksInRainOrWaterOnly() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, OCEAN_SERENITY, 1));
        p.m_21153_(10);
        tick(10);
        assertEquals(10, p.m_21223_(), 1e-4);
        level.setRaining(true);
        tick(9);
        assertEquals(10, p.m_21223_(), 1e-4);
        tick(1);
        assertEquals(11, p.m_21223_(), 1e-4);
        level.setRaining(false);
        level.m_46597_(p.m_20183_(), Blocks.f_49990_.m_49966_());
        tick(10);
        assertEquals(12, p.m_21223_(), 1e-4);
    }

    /**
     * A draw fixed at 0.5 grows nothing in 15 ticks, a draw of 0.49 grows nothing through tick 29,
     * and tick 30 turns both the block under the feet and the one diagonally beside into stone;
     * this fits an attempt every 15 ticks that succeeds only on draws below 0.5.
     */
    @Test
    void bloomingStepGrowsBonemealableBlocksAroundTheFeetOnHalfTheDraws() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, BLOOMING_STEP, 1));
        BlockPos under = new BlockPos(0, -1, 0), beside = new BlockPos(1, 0, 1);
        level.m_46597_(under, SAPLING.m_49966_());
        level.m_46597_(beside, SAPLING.m_49966_());
        level.f_46441_ = fixed(0.5);
        tick(15);
        assertSame(SAPLING, level.m_8055_(under).m_60734_());
        level.f_46441_ = fixed(0.49);
        tick(14);
        assertSame(SAPLING, level.m_8055_(beside).m_60734_());
        tick(1);
        assertSame(Blocks.STONE, level.m_8055_(under).m_60734_());
        assertSame(Blocks.STONE, level.m_8055_(beside).m_60734_());
    }

    /**
     * Cows at x = 11 and 14 bracket the range: the near one is given the player as its navigation
     * target at speed 1.3, the far one none; the cow at 3 already targeting a zombie is left
     * alone.
     */
    @Test
    void animalAffinityCallsUntargetedAnimalsInRange() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.HEAD, enchanted(Items.DIAMOND_HELMET, ANIMAL_AFFINITY, 1));
        Cow near = spawn(new Cow(level), 11, 0, 0), far = spawn(new Cow(level), 14, 0, 0);
        Cow busy = spawn(new Cow(level), 3, 0, 0);
        busy.m_6710_(spawn(new Zombie(level), 4, 0, 0));
        tick(1);
        assertSame(p, near.m_21573_().getTargetEntity());
        assertEquals(1.3, near.m_21573_().getSpeed(), 1e-9);
        assertNull(far.m_21573_().getTargetEntity());
        assertNull(busy.m_21573_().getTargetEntity());
    }

    /**
     * While crouching with level 2 boots the player gains f_19609_, its f_22279_ attribute goes
     * from 0.1 to 0.16, another player's last equipment packet shows only empty stacks, and
     * posting a target change toward it returns true, meaning cancelled; standing up undoes each
     * of these and sends the real boots again.
     */
    @Test
    void shadowStepHidesTheCrouchingPlayerAndUndoesItWhenCrouchingStops() {
        ServerPlayer p = player(), other = player();
        ItemStack boots = equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, SHADOW_STEP, 2));
        Zombie zombie = spawn(new Zombie(level), 3, 0, 0);
        p.setShiftKeyDown(true);
        tick(1);
        assertTrue(p.m_21023_(MobEffects.f_19609_));
        assertEquals(0.16, attr(p, Attributes.f_22279_), 1e-9);
        assertTrue(lastEquipment(other).slots.stream().allMatch(s -> s.getSecond().m_41619_()));
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(zombie, p)));
        p.setShiftKeyDown(false);
        tick(1);
        assertFalse(p.m_21023_(MobEffects.f_19609_));
        assertEquals(0.1, attr(p, Attributes.f_22279_), 1e-9);
        assertTrue(lastEquipment(other).slots.stream().anyMatch(s -> s.getSecond() == boots));
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingChangeTargetEvent(zombie, p)));
        // The owner's own client keeps its real gear: no equipment packet goes to it.
        assertTrue(p.f_8906_.sent.stream().noneMatch(x -> x instanceof ClientboundSetEquipmentPacket));
    }

    /**
     * Returns the most recent equipment packet sent to p; with none sent, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static ClientboundSetEquipmentPacket lastEquipment(ServerPlayer p) {
        List<?> sent = p.f_8906_.sent.stream().filter(x -> x instanceof ClientboundSetEquipmentPacket).toList();
        return (ClientboundSetEquipmentPacket) sent.get(sent.size() - 1);
    }

    /**
     * After 10 ticks the wearer's poison is gone and exactly one cloud exists; the zombie at 0.5
     * is untouched through 21 ticks, loses 4 and gains slowness on the 22nd, while the wearer
     * stays at 20.
     */
    @Test
    void wickedStepCloudHurtsOthersOnItsTwelfthTickAndClearsPoisonFromTheWearer() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, WICKED_STEP, 2));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        Zombie zombie = spawn(new Zombie(level), 0.5, 0, 0);
        tick(10);
        assertFalse(p.m_21023_(MobEffects.f_19614_));
        assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof CustomPoisonCloud).count());
        tick(11); // the cloud's 11th tick
        assertEquals(20, zombie.m_21223_(), 1e-4);
        tick(1);
        assertEquals(16, zombie.m_21223_(), 1e-4);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        assertEquals(20, p.m_21223_(), 1e-4);
    }

    /**
     * At level 4 the zombie drops from 20 to 8 in 22 ticks, 12 = 3 × 4, and carries no effects at
     * all.
     */
    @Test
    void wickedStepAboveLevelThreeDealsThreePerLevelWithoutEffects() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, WICKED_STEP, 4));
        Zombie zombie = spawn(new Zombie(level), 0.5, 0, 0);
        tick(22);
        assertEquals(8, zombie.m_21223_(), 1e-4);
        assertTrue(zombie.m_21220_().isEmpty());
    }

    /**
     * Level 2 raises the f_22279_ attribute from 0.1 to 0.16 only while sprinting, and it returns
     * to 0.1 on the first tick after sprinting stops.
     */
    @Test
    void swiftWindSpeedsUpWhileSprinting() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, SWIFT_WIND, 2));
        p.setSprinting(true);
        tick(1);
        assertEquals(0.16, attr(p, Attributes.f_22279_), 1e-9);
        p.setSprinting(false);
        tick(1);
        assertEquals(0.1, attr(p, Attributes.f_22279_), 1e-9);
    }

    /**
     * The first sprinting tick launches the zombie with upward speed 1.4; after its motion is
     * zeroed, 5 walking ticks and 30 sprinting ticks leave it still, and the 31st sprinting tick
     * launches it again.
     */
    @Test
    void earthFuryLaunchesNearbyEntitiesThenWaitsThirtySprintingTicks() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, EARTH_FURY, 1));
        Zombie zombie = spawn(new Zombie(level), 2, 0, 0);
        p.setSprinting(true);
        tick(1);
        assertEquals(1.4, zombie.m_20184_().f_82480_, 1e-9);
        zombie.m_20334_(0, 0, 0);
        p.setSprinting(false);
        tick(5); // walking ticks do not count down
        p.setSprinting(true);
        tick(30);
        assertEquals(0, zombie.m_20184_().f_82480_, 1e-9);
        tick(1);
        assertEquals(1.4, zombie.m_20184_().f_82480_, 1e-9);
    }

    /**
     * Of wake-ups at day time 999 and 1000 only one adds a stack, stored on the leggings as
     * DreamcatcherStacks; f_22276_ is 21 with them and 20 without, updated on equip with no tick,
     * and the tooltip event adds a line with the stack text.
     */
    @Test
    void dreamcatcherStacksOnEarlyWakeUpAndFollowsTheLeggingsSlot() {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.LEGS, enchanted(Items.DIAMOND_LEGGINGS, DREAMCATCHER, 1));
        level.setDayTime(999);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p, false, true));
        level.setDayTime(1000);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(p, false, true));
        ItemStack legs = p.m_6844_(EquipmentSlot.LEGS);
        assertEquals(1, legs.m_41783_().m_128451_("DreamcatcherStacks"));
        assertEquals(21, attr(p, Attributes.f_22276_), 1e-9);
        equip(p, EquipmentSlot.LEGS, ItemStack.f_41583_);
        assertEquals(20, attr(p, Attributes.f_22276_), 1e-9);
        equip(p, EquipmentSlot.LEGS, legs);
        assertEquals(21, attr(p, Attributes.f_22276_), 1e-9);
        List<Component> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(legs, p, tooltip));
        assertTrue(tooltip.stream().anyMatch(c -> c.getString().contains("梦境印记: 1层")));
    }
}
