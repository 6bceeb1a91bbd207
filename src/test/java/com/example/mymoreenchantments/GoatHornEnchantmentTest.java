/*
 * Tests the goat horn enchantments by blowing a horn through a posted right-click event and
 * checking what follows at once and over later ticks. The checks cover summoned golems and
 * cooldowns, effects and healing on zombies placed inside and outside a radius, falling fireballs
 * with their explosions and chunk forcing, chat replies naming structures, and guide particles.
 * blow builds the enchanted horn, sets its instrument tag and posts the event, while mobs, said
 * and impact are small shared setups and probes. Random draws are pinned with fixed(x) on the
 * level or player.
 */
package com.example.mymoreenchantments;

import static com.example.mymoreenchantments.MyMoreEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class GoatHornEnchantmentTest extends ModTestBase {
    /**
     * Counted by the overriding level in the guide test; each test instance starts it at 0.
     */
    private int guideParticles;

    // A fresh player blows the horn that matches the enchantment (call_comer -> call_goat_horn).
    private ServerPlayer blow(RegistryObject<Enchantment> ench) {
        return blow(player(), ench);
    }

    /**
     * Static form lets a test blow with a player it already prepared; the horn goes in MAINHAND,
     * matching the posted MAIN_HAND click.
     */
    private static ServerPlayer blow(ServerPlayer p, RegistryObject<Enchantment> ench) {
        ItemStack horn = equip(p, EquipmentSlot.MAINHAND, enchanted(Items.GOAT_HORN, ench, 1));
        // Only the text before the first underscore of the id path is kept; a path without
        // underscores is used whole.
        horn.m_41784_().putString("instrument", ench.getId().getPath().split("_")[0] + "_goat_horn");
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND));
        return p;
    }

    private Zombie near, far;

    /**
     * Zombies at x = 20 and 40 from the origin sit either side of a 32-block radius, which the
     * area tests below rely on.
     */
    private void mobs() {
        near = spawn(new Zombie(level), 20, 0, 0);
        far = spawn(new Zombie(level), 40, 0, 0);
    }

    /**
     * Text of the most recent message the player received; throws if none was sent.
     */
    private static String said(ServerPlayer p) {
        return p.messages.get(p.messages.size() - 1).getString();
    }

    /**
     * With the player's draw fixed at 0.9 one golem appears at (1.5, 1, 1.5), marked
     * player-created, and the horn's cooldown holds for exactly 100 ticks: still on after 99, off
     * after 100.
     */
    @Test
    void callComerSummonsPlayerMadeGolemThenCooldown() {
        ServerPlayer q = player();
        q.random = fixed(0.9);
        blow(q, CALL_COMER);
        List<IronGolem> golems = level.m_45976_(IronGolem.class, q.m_20191_().m_82400_(3));
        assertEquals(1, golems.size());
        assertTrue(golems.get(0).isPlayerCreated());
        assertEquals(new Vec3(1.5, 1, 1.5), golems.get(0).m_20182_());
        assertTrue(q.m_36335_().m_41519_(Items.GOAT_HORN));
        tick(99);
        assertTrue(q.m_36335_().m_41519_(Items.GOAT_HORN));
        tick(1);
        assertFalse(q.m_36335_().m_41519_(Items.GOAT_HORN));
    }

    /**
     * A hit from another player fails and leaves 20 health, 15 small fireballs start at y = 32.5,
     * and chunk (0, 0) is forced; the balls survive 31 ticks, are all gone by 33 with one
     * explosion each, and the chunk is then released.
     */
    @Test
    void admireStarsImmunityLevitationAndFallingFireballs() {
        level.f_46441_ = fixed(0.5);
        ServerPlayer p = player();
        p.m_6034_(0.5, 0, 0.5);
        blow(p, ADMIRE_STARS);
        assertFalse(hit(p, player(), 5));
        assertEquals(20, p.m_21223_());
        assertTrue(p.m_21023_(MobEffects.f_19620_));
        List<SmallFireball> balls = level.m_45976_(SmallFireball.class, p.m_20191_().m_82400_(40));
        assertEquals(15, balls.size());
        assertEquals(32.5, balls.get(0).m_20186_());
        assertTrue(level.isChunkForced(0, 0));
        tick(1); // eased once a tick: -0.1 + (-0.5 + 0.1) x 0.2
        assertEquals(-0.18, balls.get(0).m_20184_().f_82480_, 1e-9);
        tick(30);
        assertFalse(balls.get(0).m_213877_());
        tick(2);
        assertTrue(balls.stream().allMatch(Entity::m_213877_));
        assertEquals(15, level.explosions.size());
        assertFalse(level.isChunkForced(0, 0));
    }

    /**
     * Only the first fireball is kept, so its single explosion can be checked at x = −23.5 near y
     * = 10.5, after which the stone position passes m_46859_.
     */
    @Test // a fireball meeting a block explodes there once, even with an entity also ahead, and is removed
    void fireballExplodesOnBlock() {
        level.f_46441_ = fixed(0);
        blow(ADMIRE_STARS);
        List<SmallFireball> balls = level.m_45976_(SmallFireball.class, new AABB(-50, -50, -50, 50, 50, 50));
        balls.subList(1, 15).forEach(Entity::m_146870_);
        BlockPos stone = new BlockPos(-24, 10, -24);
        level.m_46597_(stone, Blocks.STONE.m_49966_());
        spawn(new Zombie(level), -23.5, 8.5, -23.5); // under the stone, in the look-ahead with it
        tick(30);
        assertTrue(balls.get(0).m_213877_());
        assertEquals(1, level.explosions.size());
        assertEquals(-23.5, level.explosions.get(0).x);
        assertEquals(10.5, level.explosions.get(0).y, 0.5);
        assertTrue(level.m_46859_(stone));
    }

    /**
     * A draw of 0.05 places Blocks.f_50083_ on the stone at (0, −4, 0); a later draw of 0.5 leaves
     * that position passing m_46859_ instead.
     */
    @Test // a posted impact for a tagged fireball is denied and explodes it; fire may follow (10%)
    void impactDeniedExplodesAndMayPlaceFire() {
        blow(ADMIRE_STARS);
        List<SmallFireball> balls = level.m_45976_(SmallFireball.class, new AABB(-50, -50, -50, 50, 50, 50));
        level.m_46597_(new BlockPos(0, -4, 0), Blocks.STONE.m_49966_());
        level.m_46597_(new BlockPos(0, -5, 0), Blocks.STONE.m_49966_());
        level.f_46441_ = fixed(0.05);
        ProjectileImpactEvent event = impact(balls.get(0));
        assertTrue(event.isCanceled());
        assertTrue(balls.get(0).m_213877_());
        assertSame(Blocks.f_50083_, level.m_8055_(new BlockPos(0, -4, 0)).m_60734_());
        level.f_46441_ = fixed(0.5);
        impact(balls.get(1));
        assertTrue(level.m_46859_(new BlockPos(0, -4, 0)));
        balls.forEach(Entity::m_146870_);
        tick(1);
    }

    /**
     * Posts a block hit at block (0, 0, 0) for the ball and returns the event so the caller can
     * read whether it was cancelled.
     */
    private static ProjectileImpactEvent impact(SmallFireball ball) {
        ProjectileImpactEvent event = new ProjectileImpactEvent(ball, new BlockHitResult(new Vec3(0.5, 0.5, 0.5), new BlockPos(0, 0, 0), false));
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void dreamFutureBuffsWithin32() {
        mobs();
        blow(DREAM_FUTURE);
        assertTrue(near.m_21023_(MobEffects.f_19596_));
        assertFalse(far.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void yearnShoreGivesLevitationAndSlowFalling() {
        mobs();
        blow(YEARN_SHORE);
        assertTrue(near.m_21023_(MobEffects.f_19620_) && near.m_21023_(MobEffects.f_19591_));
        assertTrue(far.m_21220_().isEmpty());
    }

    @Test
    void ponderPastSlowsWithin32() {
        mobs();
        blow(PONDER_PAST);
        assertTrue(near.m_21023_(MobEffects.f_19597_));
        assertFalse(far.m_21023_(MobEffects.f_19597_));
    }

    /**
     * The near zombie goes from 5 to 13, a heal of 8, while the one at 40 stays at 5.
     */
    @Test
    void singLifeHeals8Within32() {
        mobs();
        near.m_21153_(5);
        far.m_21153_(5);
        blow(SING_LIFE);
        assertEquals(13, near.m_21223_());
        assertEquals(5, far.m_21223_());
    }

    @Test
    void feelNowClearsEffectsWithin32() {
        mobs();
        near.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        far.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        blow(FEEL_NOW);
        assertTrue(near.m_21220_().isEmpty());
        assertFalse(far.m_21220_().isEmpty());
    }

    /**
     * The structure under StructureTags.f_215889_ at (30, 0, 40) lies √(30² + 40²) = 50 blocks
     * from the origin, nearer than the mansion at 100, so it is the one named with distance 50.
     */
    @Test // none found, then the nearest listed structure with its distance
    void seekSomethingNamesNearestStructure() {
        assertEquals("✧附近未发现特殊结构", said(blow(SEEK_SOMETHING)));
        level.addStructure(StructureTags.f_215889_, new BlockPos(30, 0, 40));
        level.addStructure(EnchantmentHandler.MANSION, new BlockPos(100, 0, 0));
        assertEquals("✧发现村庄 [距离: 50米]", said(blow(SEEK_SOMETHING)));
    }

    /**
     * Particles of type f_123810_ are counted instead of drawn; 70 after one horn fits ten draws
     * of 7 over 40 ticks, and the second horn adds 14, two draws, before the logout stops it.
     */
    @Test // the guide draws every 4 ticks for 40 server ticks, or until its player logs out
    void seekGuideUnregistersAfter40TicksOrLogout() {
        level = new ServerLevel(server, Level.OVERWORLD) {
            @Override
            public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int n, double dx, double dy, double dz, double s) {
                if (type == ParticleTypes.f_123810_) guideParticles++;
                return 0;
            }
        };
        level.addStructure(StructureTags.f_215889_, new BlockPos(30, 0, 40));
        blow(SEEK_SOMETHING);
        tick(60);
        assertEquals(70, guideParticles);
        ServerPlayer p = blow(SEEK_SOMETHING);
        tick(5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        tick(20);
        assertEquals(84, guideParticles);
    }
}
