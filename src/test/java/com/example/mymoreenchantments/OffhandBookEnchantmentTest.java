/*
 * Covers enchantments that act while an enchanted book stack is held in the player's offhand: XP
 * changes, area healing, attribute and food effects, bonus hit damage and a delayed explosion. The
 * holding overloads equip a fresh player's offhand; the RegistryObject one first enchants an
 * Items.f_42614_ at level 1. Each test then posts an XP event, ticks the server or hits through
 * the base class's hit helper.
 */
package com.example.mymoreenchantments;

import static com.example.mymoreenchantments.MyMoreEnchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class OffhandBookEnchantmentTest extends ModTestBase {
    private ServerPlayer holding(ItemStack book) {
        ServerPlayer p = player();
        equip(p, EquipmentSlot.OFFHAND, book);
        return p;
    }

    private ServerPlayer holding(RegistryObject<Enchantment> e) {
        return holding(enchanted(Items.f_42614_, e, 1));
    }

    private static int xp(ServerPlayer p, int amount) {
        // The amount is read back after every handler has run, so any handler's change to it shows
        // in the return value.
        PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(p, amount);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getAmount();
    }

    @Test
    void lvYaoDoublesXpChanges() {
        assertEquals(10, xp(holding(LV_YAO), 5));
    }

    @Test // only a book and quill or written book with an mme enchantment counts
    void onlyEnchantedWritableOrWrittenBooksCount() {
        assertTrue(LV_YAO.get().m_6081_(new ItemStack(Items.f_42614_)));
        assertFalse(LV_YAO.get().m_6081_(new ItemStack(Items.BOOK)));
        // An Items.f_42615_ stack also counts, and a negative change is doubled too: -3 becomes
        // -6.
        assertEquals(-6, xp(holding(enchanted(Items.f_42615_, LV_YAO, 1)), -3));
        // A plain book, or an enchanted book storing the enchantment, leaves the amount unchanged.
        assertEquals(5, xp(holding(enchanted(Items.BOOK, LV_YAO, 1)), 5));
        assertEquals(5, xp(holding(EnchantedBookItem.m_41161_(new EnchantmentInstance(LV_YAO.get(), 1))), 5));
    }

    @Test
    void shenSongHealsNonMobsNearbyEvery20Ticks() {
        ServerPlayer p = holding(SHEN_SONG), near = player(), far = player();
        // Distances from the holder at the origin: near is 2 away and heals, far is 6 away and
        // does not, and the zombie at 1 is a mob and is skipped.
        near.m_6034_(2, 0, 0);
        far.m_6034_(6, 0, 0);
        Zombie zombie = spawn(new Zombie(level), 1, 0, 0);
        for (var e : new LivingEntity[]{p, near, far, zombie}) e.m_21153_(10);
        tick(19);
        assertEquals(10, near.m_21223_());
        tick(1); // once on the 20th tick, not in both of its phases
        // Each pulse adds 3: from 10 to 13, and 20 ticks later to 16.
        assertEquals(13, p.m_21223_());
        assertEquals(13, near.m_21223_());
        assertEquals(10, far.m_21223_());
        assertEquals(10, zombie.m_21223_());
        tick(19);
        assertEquals(13, near.m_21223_());
        tick(1);
        assertEquals(16, near.m_21223_());
    }

    @Test
    void yueChenAddsAttackDamageAndDoublesHealing() {
        ServerPlayer p = holding(YUE_CHEN);
        tick(1);
        // While held, the book raises attack damage to 10; after it is removed, one tick brings it
        // back to 1.
        assertEquals(10, p.m_21051_(Attributes.f_22281_).m_22135_());
        p.m_21153_(10);
        p.m_5634_(2);
        // Healing doubles: 2 becomes 4, so 10 rises to 14.
        assertEquals(14, p.m_21223_());
        equip(p, EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        tick(1);
        assertEquals(1, p.m_21051_(Attributes.f_22281_).m_22135_());
    }

    @Test
    void ruMengRaisesMaxHealthWhileHeld() {
        ServerPlayer p = holding(RU_MENG);
        tick(1);
        // Maximum health goes from 20 to 48 and current health is filled up to match; removing the
        // book brings both back to 20.
        assertEquals(48, p.m_21051_(Attributes.f_22276_).m_22135_());
        assertEquals(48, p.m_21223_());
        equip(p, EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        tick(1);
        assertEquals(20, p.m_21051_(Attributes.f_22276_).m_22135_());
        assertEquals(20, p.m_21223_());
    }

    @Test
    void zhongZhangKeepsFoodFull() {
        ServerPlayer p = holding(ZHONG_ZHANG);
        p.m_36324_().setFoodLevel(6);
        p.m_36324_().setSaturation(0);
        tick(1);
        // One tick restores food and saturation from 6 and 0 to 20 each.
        assertEquals(20, p.m_36324_().m_38702_());
        assertEquals(20, p.m_36324_().m_38722_());
    }

    @Test
    void zhongZhangBonusDamageOnHalfTheHits() {
        ServerPlayer p = holding(ZHONG_ZHANG);
        Zombie zombie = spawn(new Zombie(level), 1, 0, 0);
        Witch witch = spawn(new Witch(level), 1, 0, 0);
        p.random = fixed(0.5);
        // Draw 0.5 gives no bonus: 20 - 2 = 18.
        hit(zombie, p, 2);
        assertEquals(18, zombie.m_21223_());
        p.random = fixed(0.49);
        hit(zombie, p, 2);
        // At 0.49 the bonus applies and the zombie drops from 18 to 4. The witch, hit for 1 at the
        // same draw, is left at 1.
        assertEquals(4, zombie.m_21223_());
        hit(witch, p, 1);
        assertEquals(1, witch.m_21223_());
    }

    @Test
    void xingMouExplodesAtTargetOnNextTickWithCooldown() throws InterruptedException {
        ServerPlayer p = holding(XING_MOU);
        Zombie zombie = spawn(new Zombie(level), 4, 0, 0);
        hit(zombie, p, 1);
        hit(zombie, p, 1);
        // Two hits in one tick show nothing yet; the next tick brings a single explosion, at the
        // zombie's x 4.
        assertTrue(level.explosions.isEmpty());
        tick(1);
        assertEquals(1, level.explosions.size());
        assertEquals(4, level.explosions.get(0).x);
        // Only one server tick runs between the explosions, so the cooldown must lapse in
        // wall-clock time, within this 500 ms sleep.
        Thread.sleep(500);
        hit(zombie, p, 1);
        tick(1);
        assertEquals(2, level.explosions.size());
    }
}
