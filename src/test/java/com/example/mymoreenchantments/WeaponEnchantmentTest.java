/*
 * Tests the mod's weapon and armour enchantments end to end. Each test equips an enchanted item
 * through the ModTestBase helpers, then lands a melee hit or an arrow on spawned mobs. It then
 * checks health, motion, effects, placed blocks, item NBT or attribute values. Chance rolls are
 * pinned by giving the player a fixed random draw, timed effects are advanced with tick(), and
 * Time Slash waits on real time with Thread.sleep. Expected numbers start from a zombie's 20
 * health unless a test sets another value.
 */
package com.example.mymoreenchantments;

import static com.example.mymoreenchantments.MyMoreEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/**
 * Relies on ModTestBase for level, player, equip, enchanted, spawn, hit, tick and fixed.
 */
class WeaponEnchantmentTest extends ModTestBase {
    /**
     * Tolerance for the double assertions, such as Whisper's float result 20 - (6 / 0.72 + 4) ≈
     * 7.667.
     */
    private static final double D = 1e-4;

    /**
     * Gives a fresh player the enchanted item in the main hand, where the weapon enchantments are
     * read from.
     */
    private ServerPlayer armed(Item item, RegistryObject<Enchantment> ench, int lvl) {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.MAINHAND, enchanted(item, ench, lvl));
        return p;
    }

    /**
     * Mobs are spread along x at y = 0 and z = 0, so several targets never share a spot and
     * distances are easy to work out (Detonation uses 2, 4 and 12).
     */
    private Zombie zombie(double x) {
        return spawn(new Zombie(level), x, 0, 0);
    }

    /**
     * Damages the target through an arrow damage source whose projectile is owned by p, so the hit
     * counts as ranged rather than melee; Whisper, Detonation and the Berserk projectile test
     * depend on this.
     */
    private static void shoot(LivingEntity target, Player p, float amount) {
        target.m_6469_(p.m_269291_().arrow(new Arrow(p.m_9236_(), p), p), amount);
    }

    @Test // 25% at level 1: draw 0.1 triples, draw 0.5 does not
    void criticalStrikeTriplesOnALowDraw() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, CRITICAL_STRIKE, 1);
        Zombie a = zombie(1), b = zombie(2);
        // Draw 0.1 falls under the 25% chance and draw 0.5 does not, so a hit 4 leaves a at 20 -
        // 12 = 8 and b at 20 - 4 = 16.
        p.random = fixed(0.1);
        hit(a, p, 4);
        p.random = fixed(0.5);
        hit(b, p, 4);
        assertEquals(8, a.m_21223_(), D);
        assertEquals(16, b.m_21223_(), D);
    }

    @Test // level 2 on 300 max health adds 6
    void soulStrikeAddsShareOfMaxHealth() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, SOUL_STRIKE, 2);
        Zombie z = zombie(1);
        // Max health is raised before health is set, because Minecraft caps health at the max; in
        // the other order health would stay at 20.
        z.m_21051_(Attributes.f_22276_).m_22100_(300);
        z.m_21153_(300);
        hit(z, p, 4);
        // 300 - 290 = 10 = the hit 4 plus 6, which is 2% of 300.
        assertEquals(290, z.m_21223_(), D);
    }

    @Test // level 2 on a 10 hit heals round(2)
    void lifeStealHealsAttacker() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, LIFE_STEAL, 2);
        // Starting below the max of 20 lets the heal of 2 show up (10 → 12) instead of being
        // capped.
        p.m_21153_(10);
        hit(zombie(1), p, 10);
        assertEquals(12, p.m_21223_(), D);
    }

    @Test // x1.8 at level 2 above half health; nothing at exactly half
    void sanctionOnlyAboveHalfHealth() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, SANCTION, 2);
        Zombie full = zombie(1), half = zombie(2);
        half.m_21153_(10);
        hit(full, p, 5);
        hit(half, p, 5);
        // Full: 5 × 1.8 = 9, so 20 → 11. Half: exactly 10 of 20 gets no bonus, so 10 → 5.
        assertEquals(11, full.m_21223_(), D);
        assertEquals(5, half.m_21223_(), D);
    }

    @Test // x1.4 at level 1 at exactly half health; nothing above
    void judgmentAtOrBelowHalfHealth() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, JUDGMENT, 1);
        Zombie full = zombie(1), half = zombie(2);
        half.m_21153_(10);
        hit(full, p, 5);
        hit(half, p, 5);
        // Full: plain 5, so 20 → 15. Half: 5 × 1.4 = 7, so 10 → 3.
        assertEquals(15, full.m_21223_(), D);
        assertEquals(3, half.m_21223_(), D);
    }

    @Test // 20 max health x 2% x level 1 -> x1.4
    void mercyScalesWithAttackerMaxHealth() {
        ServerPlayer p = player();
        // Mercy is read from the chest slot, not the main hand; the bonus 1 + 20 × 0.02 × 1 = 1.4
        // gives 5 × 1.4 = 7, so 20 → 13.
        equip(p, EquipmentSlot.CHEST, enchanted(Items.DIAMOND_CHESTPLATE, MERCY, 1));
        Zombie z = zombie(1);
        hit(z, p, 5);
        assertEquals(13, z.m_21223_(), D);
    }

    @Test // a kill adds a stack, capped at 150; hits add stacks/10; the tooltip shows them
    void soulSiphonCountsKillsAndAddsDamage() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, SOUL_SIPHON, 1);
        ItemStack sword = p.m_21205_();
        // A hit of 20 kills a 20-health zombie, which earns the first stack.
        hit(zombie(1), p, 20);
        assertEquals(1, sword.m_41783_().m_128451_("SoulSiphonStacks"));
        // Setting the stack count straight to 150 tests the cap without needing 150 kills; the
        // next kill must leave it at 150.
        sword.m_41783_().m_128405_("SoulSiphonStacks", 150);
        hit(zombie(2), p, 20);
        assertEquals(150, sword.m_41783_().m_128451_("SoulSiphonStacks"));
        Zombie z = zombie(3);
        hit(z, p, 4);
        // 20 - 1 = 19 = the hit 4 + 150 / 10.
        assertEquals(1, z.m_21223_(), D);
        List<Component> lines = new ArrayList<>();
        // Posts a tooltip event on the Forge bus, so the mod's tooltip handler must add a line
        // that shows the stack count.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(sword, p, lines));
        assertTrue(lines.stream().anyMatch(c -> c.getString().contains("150")));
    }

    @Test // never-hurt target untouched; after over 2 s, +2 and moved back 60 ticks of motion
    void timeSlashAfterTwoQuietSeconds() throws InterruptedException {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, TIME_SLASH, 1);
        Zombie z = zombie(10);
        hit(z, p, 4);
        // The first hit on a target that was never hurt gets no bonus: 20 - 4 = 16.
        assertEquals(16, z.m_21223_(), D);
        // Real wall-clock wait, just over 2000 ms, so the second hit counts as coming after a
        // quiet period.
        Thread.sleep(2001);
        // Motion 0.1 on x means moving back 60 ticks of motion shifts x by 6, from 10 to 4.
        z.m_20334_(0.1, 0, 0);
        hit(z, p, 4);
        // 16 - 10 = 6 = the hit 4 + 2.
        assertEquals(10, z.m_21223_(), D);
        assertEquals(4, z.m_20185_(), D);
    }

    @Test // level 2: slowness amplifier 1 for 200 ticks and snow at the target
    void winterChillSlowsAndSnows() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, WINTER_CHILL, 2);
        // Pins the player's random draws at 0.5, so the result does not change between runs.
        p.random = fixed(0.5);
        Zombie z = zombie(1);
        hit(z, p, 1);
        MobEffectInstance slow = z.m_21220_().iterator().next();
        assertSame(MobEffects.f_19597_, slow.m_19544_());
        assertEquals(1, slow.m_19564_());
        assertEquals(200, slow.m_19557_());
        // The snow block is looked up at the block position of the target itself.
        assertSame(Blocks.f_50125_, level.m_8055_(z.m_20183_()).m_60734_());
    }

    @Test // armour 10, 6 damage: 6 / (1 - 7/25) + 4
    void whisperPiercesArmour() {
        ServerPlayer p = armed(Items.BOW, WHISPER, 1);
        Zombie z = zombie(1);
        z.m_21051_(Attributes.ARMOR).m_22100_(10);
        shoot(z, p, 6);
        assertEquals(20 - (6 / 0.72f + 4), z.m_21223_(), D);
    }

    @Test // three water blocks up from the target, launched up by 1.3
    void tidalSurgeFloodsAndLaunches() {
        ServerPlayer p = armed(Items.TRIDENT, TIDAL_SURGE, 1);
        Zombie z = zombie(1);
        hit(z, p, 1);
        // Checks the column x = 1, z = 0 at y = 0, 1 and 2, which starts at the zombie's own
        // block.
        for (int i = 0; i < 3; i++) assertSame(Blocks.f_49990_, level.m_8055_(new BlockPos(1, i, 0)).m_60734_());
        assertEquals(1.3, z.m_20184_().f_82480_, D);
    }

    @Test // push along the look; a stack gives x1.2 speeds until 60 ticks pass
    void berserkPushesAndStacksSpeed() {
        ServerPlayer p = armed(Items.DIAMOND_AXE, BERSERK, 1);
        Zombie z = zombie(1);
        hit(z, p, 1);
        // Exact Vec3 equality with no tolerance, so the push must be exactly 0.2 up and 0.5 along
        // z.
        assertEquals(new Vec3(0, 0.2, 0.5), z.m_20184_());
        // f_22279_ goes from 0.1 to 0.12 and f_22283_ from 4.0 to 4.8, each × 1.2.
        tick(1);
        assertEquals(0.12, p.m_21051_(Attributes.f_22279_).m_22135_(), D);
        assertEquals(4.8, p.m_21051_(Attributes.f_22283_).m_22135_(), D);
        // The boost is still there 61 ticks after the hit and gone at tick 62, so moving the
        // expiry by one tick breaks one of these two checks.
        tick(60);
        assertEquals(0.12, p.m_21051_(Attributes.f_22279_).m_22135_(), D);
        tick(1);
        assertEquals(0.1, p.m_21051_(Attributes.f_22279_).m_22135_(), D);
        assertEquals(4.0, p.m_21051_(Attributes.f_22283_).m_22135_(), D);
    }

    @Test // Berserk takes only a hit in person: an arrow from an axe holder does nothing
    void berserkIgnoresProjectiles() {
        ServerPlayer p = armed(Items.DIAMOND_AXE, BERSERK, 1);
        Zombie z = zombie(1);
        shoot(z, p, 1);
        tick(1);
        // Neither a push nor a speed stack: motion stays Vec3.f_82478_ and f_22279_ stays at its
        // base 0.1.
        assertEquals(Vec3.f_82478_, z.m_20184_());
        assertEquals(0.1, p.m_21051_(Attributes.f_22279_).m_22135_(), D);
    }

    @Test // draw 0.05 < 10% freezes the mob, restored 60 ticks later; draw 0.5 does not
    void timeStopStrikeFreezesForSixtyTicks() {
        ServerPlayer p = armed(Items.DIAMOND_SWORD, TIME_STOP_STRIKE, 1);
        Zombie z = zombie(1), other = zombie(2);
        Cow cow = spawn(new Cow(level), 5, 0, 0);
        // Gives the zombie a target and a motion first, so the test can check that both come back
        // after the freeze.
        z.m_6710_(cow);
        z.m_20334_(0.1, 0, 0);
        p.random = fixed(0.05);
        hit(z, p, 1);
        // While frozen, the zombie's target is cleared and its motion is set to zero.
        assertTrue(z.m_21525_());
        assertNull(z.m_5448_());
        assertEquals(Vec3.f_82478_, z.m_20184_());
        tick(59);
        assertTrue(z.m_21525_());
        // At exactly 60 ticks m_21525_ turns false, and the earlier target (the cow) and the x
        // motion 0.1 are restored.
        tick(1);
        assertFalse(z.m_21525_());
        assertSame(cow, z.m_5448_());
        assertEquals(0.1, z.m_20184_().f_82479_, D);
        p.random = fixed(0.5);
        hit(other, p, 1);
        assertFalse(other.m_21525_());
    }

    @Test // an arrow kill blasts 20 into the living within 4 blocks, not the killer or the far
    void detonationOnArrowKill() {
        ServerPlayer p = armed(Items.CROSSBOW, DETONATION, 1);
        Zombie z = zombie(2);
        IronGolem near = spawn(new IronGolem(level), 4, 0, 0), far = spawn(new IronGolem(level), 12, 0, 0);
        // The zombie at x = 2 takes 20 and dies; the golem at x = 4 is 2 blocks from it, the one
        // at x = 12 is 10 blocks away.
        shoot(z, p, 20);
        assertEquals(1, level.explosions.size());
        // 100 - 20 = 80 for the near golem; the far golem and the shooter keep full health.
        assertEquals(80, near.m_21223_(), D);
        assertEquals(100, far.m_21223_(), D);
        assertEquals(20, p.m_21223_(), D);
    }
}
