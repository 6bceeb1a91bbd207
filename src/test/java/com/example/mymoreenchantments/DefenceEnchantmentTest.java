package com.example.mymoreenchantments;

import static com.example.mymoreenchantments.MyMoreEnchantments.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.Test;

class DefenceEnchantmentTest extends ModTestBase {

    /**
     * Returns whether the hit was applied; false means it was cancelled.
     */
    private static boolean hurt(LivingEntity e, float amount) {
        return e.m_6469_(e.m_9236_().m_269111_().m_269425_(), amount);
    }

    @Test // damage minus the summed armour levels
    void fortitude() {
        ServerPlayer p = player();
        equip(p, HEAD, enchanted(Items.DIAMOND_HELMET, FORTITUDE, 2));
        equip(p, FEET, enchanted(Items.DIAMOND_BOOTS, FORTITUDE, 1));
        hurt(p, 10);
        // 10 - (2 + 1) = 7 damage, so 20 - 7 = 13.
        assertEquals(13, p.m_21223_());
    }

    @Test // 4%/level dodge cancels the hit and moves the player's feet beside it onto a floor; no spot: stays
    void dodge() {
        ServerPlayer p = player();
        equip(p, CHEST, enchanted(Items.DIAMOND_CHESTPLATE, DODGE, 1));
        // A draw of 0.01 is under the 4% dodge chance of level 1.
        p.random = fixed(0.01);
        assertFalse(hurt(p, 5));
        // With no floor nearby the hit is still dodged, but the player stays put.
        assertEquals(new Vec3(0, 0, 0), p.m_20182_());
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) {
                // A floor at y -1 and blocks at y 2 around the player.
                level.m_46597_(new BlockPos(x, -1, z), Blocks.STONE.m_49966_());
                level.m_46597_(new BlockPos(x, 2, z), Blocks.STONE.m_49966_());
            }
        assertFalse(hurt(p, 5));
        // The first spot with a floor is picked.
        assertEquals(new Vec3(-1, 0, -1), p.m_20182_());
        assertEquals(20, p.m_21223_());
        p.random = fixed(0.04);
        // A draw of 0.04 is not under 4%, so the hit lands: 20 - 5 = 15.
        assertTrue(hurt(p, 5));
        assertEquals(15, p.m_21223_());
    }

    @Test // burst of 2 + 2/All Magic level twice to living entities within 3 blocks; Life Steal heals 20%/level
    void ventFury() {
        ServerPlayer p = player();
        equip(p, CHEST, enchanted(Items.DIAMOND_CHESTPLATE, VENT_FURY, 1));
        equip(p, HEAD, enchanted(Items.DIAMOND_HELMET, ALL_MAGIC, 1));
        equip(p, MAINHAND, enchanted(Items.DIAMOND_SWORD, LIFE_STEAL, 1));
        Zombie near = spawn(new Zombie(level), 2, 0, 0), far = spawn(new Zombie(level), 5, 0, 0);
        p.m_21153_(10);
        hurt(p, 5);
        // The burst is 2 + 2 x 1 = 4, dealt twice: 20 - 8 = 12.
        assertEquals(12, near.m_21223_());
        assertTrue(near.m_20184_().f_82479_ > 0);
        // The zombie at 5 is outside the 3-block range.
        assertEquals(20, far.m_21223_());
        // 10 - 5 + 0.8, where 0.8 is 20% of one 4-point burst.
        assertEquals(5.8f, p.m_21223_(), 1e-4);
    }

    @Test // a lethal hit becomes 0, heal 4+2/level, 5+5/level to nearby with knockback, wear and cooldown
    void vengeance() {
        ServerPlayer p = player();
        ItemStack chest = equip(p, CHEST, enchanted(Items.DIAMOND_CHESTPLATE, VENGEANCE, 1));
        Zombie z = spawn(new Zombie(level), 2, 0, 0);
        p.m_21153_(10);
        assertFalse(hurt(p, 10));
        // The lethal hit becomes 0, then the player heals 4 + 2 = 6: 10 + 6 = 16.
        assertEquals(16, p.m_21223_());
        // 5 + 5 x 1 = 10 damage to the nearby zombie.
        assertEquals(10, z.m_21223_());
        assertTrue(z.m_20184_().f_82479_ > 0);
        assertEquals(12, chest.m_41773_());
        assertTrue(p.m_36335_().m_41519_(Items.DIAMOND_CHESTPLATE));
        // With the chestplate on cooldown, the lethal hit goes through.
        assertTrue(hurt(p, 16)); // the cooldown blocks a second one
        assertEquals(0, p.m_21223_());
    }

    @Test // a hit below the current health passes; an unbreakable chestplate skips wear, not cooldown
    void vengeanceNonLethalAndUnbreakable() {
        ServerPlayer p = player();
        ItemStack chest = equip(p, CHEST, enchanted(Items.DIAMOND_CHESTPLATE, VENGEANCE, 1));
        chest.m_41784_().m_128379_("Unbreakable", true);
        // 12 is below the 20 health, so the hit passes: 8 left.
        assertTrue(hurt(p, 12));
        assertEquals(8, p.m_21223_());
        assertFalse(hurt(p, 8));
        // The lethal hit of 8 is cancelled and heals 6: 8 + 6 = 14.
        assertEquals(14, p.m_21223_());
        assertEquals(0, chest.m_41773_());
        assertTrue(p.m_36335_().m_41519_(Items.DIAMOND_CHESTPLATE));
    }

    @Test // a shield block heals 2 and pushes the entities within 3 blocks
    void shieldReflect() {
        ServerPlayer p = player();
        equip(p, OFFHAND, enchanted(Items.SHIELD, SHIELD_REFLECT, 1));
        p.startUsingItem(InteractionHand.OFF_HAND);
        p.m_21153_(10);
        Zombie z = spawn(new Zombie(level), 2, 0, 0);
        MinecraftForge.EVENT_BUS.post(new ShieldBlockEvent(p, level.m_269111_().m_269425_(), 4));
        // 10 + 2 = 12.
        assertEquals(12, p.m_21223_());
        assertEquals(new Vec3(1.5, 0.5, 0), z.m_20184_());
    }

    @Test // near-broken armour repaired instead (+1 stack), +2 max health a stack, other wear doubled, tooltip
    void legacy() {
        ServerPlayer p = player();
        ItemStack chest = equip(p, CHEST, enchanted(Items.DIAMOND_CHESTPLATE, LEGACY, 1));
        chest.m_41721_(chest.m_41776_() - 2);
        // Two short of breaking still takes the hit normally.
        assertTrue(hurt(p, 5));
        chest.m_41721_(chest.m_41776_() - 1);
        // One short of breaking: the hit is cancelled and the armour repaired.
        assertFalse(hurt(p, 5));
        assertEquals(15, p.m_21223_());
        assertEquals(0, chest.m_41773_());
        assertEquals(1, chest.m_41783_().m_128451_("LegacyStacks"));
        tick(1);
        // One stack: 20 + 2 = 22.
        assertEquals(22, p.m_21051_(Attributes.f_22276_).m_22135_());
        chest.m_41622_(10, p, q -> {});
        tick(3); // doubled once, not again on later ticks
        // 10 wear becomes 20, doubled only once.
        assertEquals(20, chest.m_41773_());
        chest.m_41622_(chest.m_41776_() - 21, p, q -> {}); // wear up to max-1 is repaired on the tick too
        tick(1);
        assertEquals(0, chest.m_41773_());
        // A second repair makes two stacks: 20 + 4 = 24.
        assertEquals(24, p.m_21051_(Attributes.f_22276_).m_22135_());
        List<Component> tip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(chest, p, tip));
        assertEquals("§a传承印记: 2层", tip.get(0).getString());
    }

    @Test // hurt and knockback cancelled up to and including MME_ImmunityEndTime, allowed after it
    void starImmunity() {
        ServerPlayer p = player();
        // The end time is one tick ahead, so after one tick it equals the current time and still
        // counts.
        p.getPersistentData().m_128356_("MME_ImmunityEndTime", level.m_46467_() + 1);
        tick(1);
        assertFalse(hurt(p, 5));
        p.m_147240_(1, 1, 0);
        assertEquals(20, p.m_21223_());
        assertEquals(Vec3.f_82478_, p.m_20184_());
        tick(1);
        // One more tick passes the end time, so hits land again.
        assertTrue(hurt(p, 5));
        p.m_147240_(1, 1, 0);
        assertEquals(15, p.m_21223_());
        assertTrue(p.m_20184_().f_82479_ < 0);
    }
}
