/*
 * Runs the mod's enchantment effects as Forge event handlers that are all static methods of one
 * class, plus a hand-registered listener for Seek Something. Hurt events pass through a chain of
 * combat handlers in onLivingHurt, each reading the amount left by the one before, and armour and
 * offhand-book effects run from the player tick handlers. Most stat bonuses are attribute
 * modifiers under fixed UUIDs that are removed and re-added so they track the gear. Shared state
 * sits in static maps keyed by player UUID or entity id: hurt times, frozen targets, Berserk hit
 * stamps, Shadow Step players and forced fireball chunks. Event handlers write these maps and tick
 * handlers read them. Lasting counters live in item NBT, and the Admire Stars immunity window
 * lives in player persistent data.
 */
package com.example.mymoreenchantments;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.StructureTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LiquidBlockContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "mme", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantmentHandler {

    /**
     * Legacy max-health modifier id; handleLegacy removes it by this id every tick before
     * re-adding it with the current stack total.
     */
    private static final UUID LEGACY_HEALTH_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345681");
    /**
     * Supremacy knockback modifier id, removed and re-added on every tick by handleSupremacy.
     */
    private static final UUID SUPREMACY_KNOCKBACK_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345682");
    /**
     * Weapon NBT key: onLivingDeath increments it, applySoulSiphon turns it into bonus damage and
     * onItemTooltip displays it.
     */
    private static final String SOUL_SIPHON_TAG = "SoulSiphonStacks";

    /**
     * Main hurt pipeline. Handlers run in the fixed order below, and each reads event.getAmount()
     * as the previous one left it, so bonuses compound. Soul Siphon's flat bonus is added before
     * Sanction or Judgment multiply, and Critical Strike triples only after Life Steal has healed
     * from the smaller amount.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {

        // Admire Stars immunity: MME_ImmunityEndTime holds a level time from m_46467_ written as
        // now + 60. While the current time is at or below it, the hurt is cancelled and the return
        // skips every handler below, including the hurt-time bookkeeping. With a stored 1060, a
        // hit at 1060 is cancelled and one at 1061 goes through.
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
            CompoundTag data = player.getPersistentData();
            if (data.m_128441_("MME_ImmunityEndTime")) {
                long immunityTime = data.m_128454_("MME_ImmunityEndTime");
                if (player.m_9236_().m_46467_() <= immunityTime) {
                    event.setCanceled(true);

                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_175830_,
                                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                                10, 0.5, 0.5, 0.5, 0.1
                        );
                    }
                    return;
                }
            }
        }


        handleTimeStopStrike(event);
        handleTimeSlash(event);
        applySoulSiphon(event);
        handleWhisper(event);
        handleTidalSurge(event);
        handleWinterChill(event);
        handleSanction(event);
        handleJudgment(event);
        // Life Steal heals from the amount as it stands here, before Critical Strike, Mercy and
        // Soul Strike raise it or Fortitude lowers it.
        handleLifeSteal(event);
        handleCriticalStrike(event);
        handleMercy(event);
        handleSoulStrike(event);
        handleFortitude(event);
        handleVentFury(event);
        // Dodge runs last, so a successful dodge cancels the damage only after Time Slash, Tidal
        // Surge and Winter Chill have already moved, flooded or slowed the target.
        handleDodge(event);

        // Berserk uses the source's m_7640_ entity, while most handlers above use m_7639_, and
        // needs an axe in the main hand. Each qualifying hit pushes the target and adds a hit
        // stamp that onPlayerTick turns into speed stacks.
        if (event.getSource().m_7640_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            int berserkLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.BERSERK.get(), weapon);

            if (berserkLevel > 0 && weapon.m_41720_() instanceof AxeItem) {
                LivingEntity target = event.getEntity();
                // The push is the attacker's m_20154_ vector scaled by 0.5 per level, so level 2
                // gives 1.0, with a fixed 0.2 upward part.
                Vec3 knockback = player.m_20154_().m_82490_(0.5 * berserkLevel);
                target.m_5997_(knockback.f_82479_, 0.2, knockback.f_82481_);
                addBerserkBuff(player);

                if (player.m_9236_() instanceof ServerLevel serverWorld) {
                    serverWorld.m_8767_(
                            ParticleTypes.f_123766_,
                            target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                            10, 0.5, 0.5, 0.5, 0.1
                    );
                }
            }


        }
        // Recorded only after all handlers have run, so handleTimeSlash above still sees this
        // entity's previous hit. The value is wall-clock milliseconds, not level ticks.
        LivingEntity entity = event.getEntity();
        lastDamageReceivedTime.put(entity.m_20148_(), System.currentTimeMillis());

        // Players also get a stamp in lastDamageTimeMap, which handleNaturalRegeneration checks
        // against an 8000 ms window.
        if (entity instanceof Player player) {
            UUID playerId = player.m_20148_();
            lastDamageTimeMap.put(playerId, System.currentTimeMillis());
        }
    }


    /**
     * Mirrors the immunity check in onLivingHurt for knockback, with the same inclusive end time,
     * so a player inside the Admire Stars window is neither hurt nor pushed.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
            CompoundTag data = player.getPersistentData();
            if (data.m_128441_("MME_ImmunityEndTime")) {
                long immunityTime = data.m_128454_("MME_ImmunityEndTime");
                if (player.m_9236_().m_46467_() <= immunityTime) {
                    event.setCanceled(true);
                }
            }
        }
    }


    /**
     * Per-tick dispatcher for armour and offhand-book effects and Berserk stack decay. The first
     * block runs in the END phase on both sides; only some handlers inside check the side
     * themselves.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            handleHolyProtection(player);
            handleAllMagic(player);
            handleLegacy(player);
            handleSupremacy(player);
            handleNaturalRegeneration(event.player);
            handleRadiance(event.player);
            handleOceanSerenity(event.player);
            handleBloomingStep(event.player);
            handleAnimalAffinity(event.player);
            handleShadowStep(event.player);


            if (event.phase == TickEvent.Phase.START) return;
            // While Shadow Step is active, empty equipment is resent every 5 ticks so the player's
            // gear stays hidden on other clients. It is sent only from the server, and the cast assumes
            // a ServerPlayer.
            if (player.m_6084_() && shadowStepPlayers.containsKey(player.m_20148_())) {
                if (player.f_19797_ % 5 == 0 && !player.m_9236_().f_46443_) {
                    sendEmptyEquipmentPacket((ServerPlayer) player);
                }
            }
            handleWickedStep(event.player);
            handleSwiftWind(event.player);
            handleEarthFury(event.player);

            ItemStack offhandItem = player.m_21206_();
            // hasValidBook is worked out once and passed to every book handler, and each handler
            // still checks its own enchantment level. The ring particles depend only on this flag,
            // not on which mme enchantment the book has.
            boolean hasValidBook = isValidEnchantedBook(offhandItem);

            if (hasValidBook) {
                spawnBookParticles(player, offhandItem);
            }

            // 处理效果
            handleShenSong(player, offhandItem, hasValidBook);
            // These three book handlers also run at priority HIGH in onPlayerUpdate during
            // START, so on the server each one executes twice per tick.
            handleYueChen(player, offhandItem, hasValidBook);
            handleRuMeng(player, offhandItem, hasValidBook);
            handleZhongZhang(player, offhandItem, hasValidBook);
        }
        // Berserk decay, server side and END phase only. A missing or empty queue strips both
        // modifiers and returns; otherwise the number of stamps younger than 60 ticks sets the
        // modifier strength.
        if (event.phase != TickEvent.Phase.START && !event.player.m_9236_().m_5776_()) {
            Player player = event.player;
            UUID playerId = player.m_20148_();
            Queue<Long> times = BERSERK_BUFF_TIMES.get(playerId);

            if (times == null || times.isEmpty()) {
                removeBerserkModifiers(player);
                return;
            }

            long currentTime = player.m_9236_().m_46467_();

            // Stamps are appended in time order, so trimming stops at the first one that is still
            // young. Stamps 100, 130 and 150 checked at 165 drop only 100 (65 > 60), leaving 2
            // stacks and a 0.4 multiplier.
            while (!times.isEmpty() && currentTime - times.peek() > 60) {
                times.poll();
            }

            int stacks = times.size();
            if (stacks > 0) {
                applyBerserkModifiers(player, stacks);
            } else {
                removeBerserkModifiers(player);
                // The entry is deleted once its queue drains, so the next tick takes the null
                // branch above.
                BERSERK_BUFF_TIMES.remove(playerId);
            }

        }
    }


    /**
     * HIGH-priority START-phase pass, server side only, that applies the hunger, attack-damage and
     * health book effects before the END-phase pass in onPlayerTick.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        ItemStack book = player.m_21206_();
        boolean active = isValidEnchantedBook(book);

        handleZhongZhang(player, book, active);
        handleYueChen(player, book, active);
        handleRuMeng(player, book, active);

    }


    /**
     * Cancels any target change onto a player listed in shadowStepPlayers; a target picked before
     * the sneak began is left in place.
     */
    @SubscribeEvent
    public static void onLivingSetAttackTarget(LivingChangeTargetEvent event) {
        if (event.getNewTarget() instanceof Player player && shadowStepPlayers.containsKey(player.m_20148_())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {

    }


    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        handleShieldReflect(event);
    }

    /**
     * Adds one tooltip line per NBT counter, but only when the item has the matching enchantment
     * and the counter key exists, so an enchanted item that never earned a stack shows no line.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (EnchantmentHelper.m_44843_(MyMoreEnchantments.LEGACY.get(), stack) > 0) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("LegacyStacks")) {
                int stacks = tag.m_128451_("LegacyStacks");
                event.getToolTip().add(Component.m_237113_("§a传承印记: " + stacks + "层"));
            }
        }

        if (EnchantmentHelper.m_44843_(MyMoreEnchantments.SOUL_SIPHON.get(), stack) > 0) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_(SOUL_SIPHON_TAG)) {
                int stacks = tag.m_128451_(SOUL_SIPHON_TAG);
                event.getToolTip().add(Component.m_237113_("§d灵吸印记: " + stacks + "层"));
            }
        }

        // 噩梦诱捕器显示
        if (EnchantmentHelper.m_44843_(MyMoreEnchantments.DREAMCATCHER.get(), stack) > 0) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("DreamcatcherStacks")) {
                int stacks = tag.m_128451_("DreamcatcherStacks");
                event.getToolTip().add(Component.m_237113_("§d梦境印记: " + stacks + "层"));
            }
        }
    }


    /**
     * Legacy break guard on the final damage event. It scans each non-empty item from m_6168_ that
     * has Legacy.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {

            for (ItemStack stack : player.m_6168_()) {
                if (!stack.m_41619_() && EnchantmentHelper.m_44843_(MyMoreEnchantments.LEGACY.get(), stack) > 0) {
                    // An item whose damage is within one point of m_41776_ (for example 249 of
                    // 250) has its damage reset to 0. The whole damage event is cancelled even if
                    // only one piece qualified.
                    if (stack.m_41773_() >= stack.m_41776_() - 1) {

                        stack.m_41721_(0);
                        event.setCanceled(true);

                        CompoundTag tag = stack.m_41784_();
                        // Each save adds one LegacyStacks, and handleLegacy sums these into +2 max
                        // health per stack.
                        int stacks = tag.m_128451_("LegacyStacks") + 1;
                        tag.m_128405_("LegacyStacks", stacks);
                        stack.m_41751_(tag);


                        // Stores damage 0 under the item's identity hash so handleLegacy's next
                        // comparison starts from the reset value rather than the old damage.
                        UUID playerUUID = player.m_20148_();
                        int stackHash = System.identityHashCode(stack);
                        legacyDamageMap
                                .computeIfAbsent(playerUUID, k -> new HashMap<>())
                                .put(stackHash, 0);
                    }
                }
            }
        }
    }


    /**
     * A leg-slot change rebuilds the Dreamcatcher max-health modifier from the new leggings. Any
     * leggings that carry a tag get the modifier, valued at the integer under DreamcatcherStacks,
     * and handleDreamcatcher writes the same id when stacks grow.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getEntity() instanceof Player player && event.getSlot() == EquipmentSlot.LEGS) {
            AttributeInstance health = player.m_21051_(Attributes.f_22276_);
            if (health != null) {
                // 移除旧修饰符
                health.m_22120_(DREAMCATCHER_UUID);

                ItemStack newLeggings = event.getTo();
                if (newLeggings.m_41782_()) {
                    CompoundTag tag = newLeggings.m_41783_();
                    int stacks = tag.m_128451_("DreamcatcherStacks");
                    AttributeModifier modifier = new AttributeModifier(
                            DREAMCATCHER_UUID,
                            "mme:dreamcatcher_health",
                            stacks,
                            AttributeModifier.Operation.ADDITION
                    );
                    health.m_22125_(modifier);
                }
            }
        }

    }

    /**
     * Small immutable two-value holder; lastAttackData is declared with it as its value type.
     */
    private static class SimplePair<L, R> {
        private final L left;
        private final R right;

        public SimplePair(L left, R right) {
            this.left = left;
            this.right = right;
        }

        public static SimplePair<Long, Float> of(long currentTime, float amount) {
            return null;
        }

        public L getLeft() { return left; }
        public R getRight() { return right; }
    }

    /**
     * Detonation runs before the Soul Siphon count, so one kill can feed both.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        handleDetonation(event);

        // Soul Siphon counter: each kill credited through m_7639_ to a player whose main-hand item
        // has the enchantment adds one to that item's SoulSiphonStacks.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            int level = EnchantmentHelper.m_44843_(
                    MyMoreEnchantments.SOUL_SIPHON.get(), weapon
            );

            if (level > 0) {
                CompoundTag tag = weapon.m_41784_();
                int stacks = tag.m_128451_(SOUL_SIPHON_TAG);

                // The strict check stops at 150; a weapon already at 150 is left unchanged, and
                // applySoulSiphon's stacks/10 then gives its maximum of +15.
                if (stacks < 150) {
                    tag.m_128405_(SOUL_SIPHON_TAG, stacks + 1);
                    weapon.m_41751_(tag);
                }
            }
        }
    }

    /**
     * Chain Mining runs first and cancels the event when it fires. handleProspecting does not
     * check for cancellation, so one break can trigger both.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        handleChainMining(event);
        handleProspecting(event);
    }

    /**
     * A wake-up counts only on the server, and only when m_46468_ modulo 24000 is below 1000. For
     * example 24500 gives 500 and counts, while 36000 gives 12000 and does not.
     */
    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (!level.m_5776_() && level.m_46468_() % 24000 < 1000) {
            handleDreamcatcher(player);
        }
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        handleAnglersGift(event);
    }



    /**
     * Frozen Time Stop targets keyed by the entity's m_19879_ int id. handleTimeStopStrike adds
     * entries, and onServerTick restores and removes them through the entry-set iterator once
     * their time has passed.
     */
    private static final Map<Integer, FrozenEntityData> FROZEN_ENTITIES = new ConcurrentHashMap<>();
    /**
     * Resolved by reflection in the static block below, first under f_20948_ and then under
     * hurtTime. If both lookups fail, the stack trace is printed and the field stays null.
     */
    private static Field HURT_TIME_FIELD;

    static {

        try {
            HURT_TIME_FIELD = LivingEntity.class.getDeclaredField("f_20948_");
            HURT_TIME_FIELD.setAccessible(true);
        } catch (NoSuchFieldException e) {
            try {
                HURT_TIME_FIELD = LivingEntity.class.getDeclaredField("hurtTime");
                HURT_TIME_FIELD.setAccessible(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Snapshot of a target at freeze time; onServerTick compares unfreezeTime with the level time
     * and restores the AI flag, target and movement from it.
     */
    private static class FrozenEntityData {
        final Vec3 originalDeltaMovement;
        final long unfreezeTime;
        final boolean originalAIState;
        @Nullable final LivingEntity originalTarget;
        final float originalYHeadRot;
        final float originalYBodyRot;
        final boolean wasNavigating;

        FrozenEntityData(LivingEntity entity) {
            this.originalDeltaMovement = entity.m_20184_();
            // The freeze lasts 60 ticks from the level time at the moment of capture.
            this.unfreezeTime = entity.m_9236_().m_46467_() + 60L;
            // Entities that are not Mobs record false, null and false for the Mob-only fields.
            this.originalAIState = (entity instanceof Mob mob) && mob.m_21525_();
            this.originalTarget = (entity instanceof Mob mob) ? mob.m_5448_() : null;
            this.originalYHeadRot = entity.f_20885_;
            this.originalYBodyRot = entity.f_20883_;
            this.wasNavigating = (entity instanceof Mob mob) && mob.m_21573_().m_26572_();
        }
    }



    /**
     * Time Stop Strike: on a server-side hit from a player, rolls 0.1 per level (level 3 gives
     * 30%) to freeze the target.
     */
    private static void handleTimeStopStrike(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.TIME_STOP_STRIKE.get(), weapon
        );

        if (level <= 0 || event.getEntity().m_9236_().m_5776_()) return;


        LivingEntity target = event.getEntity();
        // An entity that is already frozen is skipped, so its first snapshot, and with it the AI
        // flag and target from before the freeze, is not overwritten by frozen values.
        if (FROZEN_ENTITIES.containsKey(target.m_19879_())) return;


        float chance = 0.1f * level;
        if (player.m_217043_().m_188501_() < chance) {

            // The snapshot is stored before the mob is changed, so it holds the state from before
            // the freeze.
            FROZEN_ENTITIES.put(target.m_19879_(), new FrozenEntityData(target));


            // For mobs, the freeze disables AI, clears the target, zeroes movement and stops
            // navigation. Other living entities only get the motion flag and, for server players,
            // the motion packet below.
            if (target instanceof Mob mob) {

                mob.m_21557_(true);


                mob.m_6710_(null);


                mob.m_20256_(Vec3.f_82478_);


                mob.m_21573_().m_26573_();
            }


            target.f_19864_ = true;


            if (target instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
            }
        }
    }

    /**
     * Dispatch table from an enchantment's registry id to its horn ability; onHornUse looks up
     * each of a horn's enchantments here.
     */
    private static final Map<ResourceLocation, Consumer<Player>> HORN_ENCHANT_HANDLERS = new HashMap<>();

    static {
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.CALL_COMER.getId(), EnchantmentHandler::handleCallComer);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.ADMIRE_STARS.getId(), EnchantmentHandler::handleAdmireStars);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.DREAM_FUTURE.getId(), EnchantmentHandler::handleDreamFuture);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.YEARN_SHORE.getId(), EnchantmentHandler::handleYearnShore);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.PONDER_PAST.getId(), EnchantmentHandler::handlePonderPast);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.SING_LIFE.getId(), EnchantmentHandler::handleSingLife);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.SEEK_SOMETHING.getId(), EnchantmentHandler::handleSeekSomething);
        HORN_ENCHANT_HANDLERS.put(MyMoreEnchantments.FEEL_NOW.getId(), EnchantmentHandler::handleFeelNow);
    }

    /**
     * Horn abilities run only on the server and only for InstrumentItem stacks. The first of the
     * horn's enchantments found in the table wins, so a horn with two listed enchantments triggers
     * just one, picked by the iteration order of the map from m_44831_.
     */
    @SubscribeEvent
    public static void onHornUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!(stack.m_41720_() instanceof InstrumentItem)) return;

        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        enchants.keySet().stream()
                .filter(e -> HORN_ENCHANT_HANDLERS.containsKey(ForgeRegistries.ENCHANTMENTS.getKey(e)))
                .findFirst()
                .ifPresent(e -> {
                    HORN_ENCHANT_HANDLERS.get(ForgeRegistries.ENCHANTMENTS.getKey(e)).accept(player);
                    // The cooldown is set on the Item from m_41720_, so every stack of that item
                    // shares the 100-tick wait.
                    if (!player.m_9236_().f_46443_) player.m_36335_().m_41524_(stack.m_41720_(), 100);
                });
    }

    /**
     * Call Comer: tries up to five random columns in the 3x3 around the player. A pick is skipped
     * when m_46859_ fails for the block above it. The first pick that passes spawns one golem, and
     * the break then ends the loop, so a use never yields more than one.
     */
    private static void handleCallComer(Player player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();
        for (int i = 0; i < 5; i++) {
            // Offsets are the random value minus 1 on x and z, the same -1/0/1 spread that Dodge
            // uses.
            BlockPos pos = center.m_7918_(
                    player.m_217043_().m_188503_(3) - 1,
                    0,
                    player.m_217043_().m_188503_(3) - 1
            );
            if (!level.m_46859_(pos.m_7494_())) continue;

            IronGolem golem = new IronGolem(EntityType.f_20460_, level);
            // The golem is placed one block above the picked position and centred with +0.5 on x
            // and z.
            golem.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
            golem.m_28887_(true);

            if (!level.f_46443_) {
                level.m_7967_(golem);
                level.m_8767_(
                        ParticleTypes.f_123759_,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 1.5,
                        pos.m_123343_() + 0.5,
                        20, 0.3, 0.3, 0.3, 0.1
                );
                player.m_213846_(Component.m_237113_(
                                "✧玩家 " + player.m_7755_().getString() + " 呼唤来钢铁守护者。"

                        ).m_130944_(ChatFormatting.WHITE, ChatFormatting.BOLD, ChatFormatting.ITALIC)
                );
            }
            break;
        }
    }

    /**
     * END-phase stepper for tagged fireballs that are not tracked in forcedChunks. Only
     * SmallFireballs inside the fixed box from -300 to 300 on each axis are scanned, so a tagged
     * fireball outside that box is not stepped here.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;

        ServerLevel level = (ServerLevel) event.level;
        level.m_45976_(SmallFireball.class, new AABB(-300, -300, -300, 300, 300, 300))
                .forEach(fireball -> {
                    if (!fireball.getPersistentData().m_128441_("MME_Fireball")) return;
                    // Fireballs tracked in forcedChunks are stepped by onServerTick.
                    if (forcedChunks.getOrDefault(level.m_46472_(), Map.of()).values().stream().anyMatch(list -> list.contains(fireball))) return;

                    try {
                        Vec3 motion = fireball.m_20184_();
                        // Vertical easing: vy moves 20% of the way toward TARGET_SPEED each tick,
                        // and Math.max keeps it from falling faster. Starting at -0.1, it goes to
                        // -0.1 + (-0.5 + 0.1) * 0.2 = -0.18, then -0.244, approaching -0.5.
                        double newY = motion.f_82480_ + (TARGET_SPEED - motion.f_82480_) * ACCEL_FACTOR;
                        newY = Math.max(newY, TARGET_SPEED);
                        fireball.m_20334_(
                                motion.f_82479_ * HORIZONTAL_DRAG,
                                newY,
                                motion.f_82481_ * HORIZONTAL_DRAG
                        );
                        fireball.m_6478_(MoverType.SELF, fireball.m_20184_());
                        fireball.f_19864_ = true;
                        // The box is stretched by one tick of motion; any live non-fireball entity
                        // inside it makes the fireball explode at its own position.
                        AABB scanBox = fireball.m_20191_().m_82369_(fireball.m_20184_());
                        List<Entity> entities = level.m_6249_(
                                fireball,
                                scanBox,
                                e -> e.m_6084_() && !(e instanceof SmallFireball)
                        );

                        if (!entities.isEmpty()) {
                            triggerExplosion(fireball, fireball.m_20182_());
                            return;
                        }

                        BlockPos currentPos = fireball.m_20183_();
                        // If m_46859_ fails for the block the fireball now occupies, it explodes
                        // at that block's centre instead.
                        if (!level.m_46859_(currentPos)) {
                            triggerExplosion(fireball, Vec3.m_82512_(currentPos));
                        }

                    } catch (Exception e) {
                        // Any error during the step discards the fireball, so a failing one is not
                        // retried every tick.
                        fireball.m_146870_();
                    }
                });
    }

    /**
     * Admire Stars: gives the caster the immunity window that onLivingHurt and onKnockback honour,
     * lifts them with an effect, and rains 15 tagged fireballs. Each fireball starts 32 blocks
     * above the player's block at a random x and z within 24, and is registered so that
     * onServerTick drives it.
     */
    private static void handleAdmireStars(Player player) {
        if (player.m_9236_().f_46443_) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();

        // The window runs through level time now + 60, matching the inclusive <= checks in the
        // hurt and knockback handlers.
        player.getPersistentData().m_128356_("MME_ImmunityEndTime", level.m_46467_() + 60);

        // 升空逻辑
        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 4, true, false));
        level.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 100, 0.5, 0.5, 0.5, 0.2);

        // 发射配置参数
        final int count = 15;
        final int range = 24;
        final int baseY = 32;

        // 发射音效
        level.m_6263_(null, center.m_123341_(), center.m_123342_(), center.m_123343_(),
                SoundEvents.f_11923_, SoundSource.PLAYERS, 2.0F, 0.8F);

        SmallFireball fireball;
        for (int i = 0; i < count; i++) {
            // 随机偏移
            double xOffset = (level.f_46441_.m_188500_() - 0.5) * 2 * range;
            double zOffset = (level.f_46441_.m_188500_() - 0.5) * 2 * range;

            // 创建火球
            fireball = new SmallFireball(EntityType.f_20527_, level);

            // 精确设置位置
            fireball.m_6034_(
                    center.m_123341_() + xOffset + 0.5,
                    center.m_123342_() + baseY + 0.5,
                    center.m_123343_() + zOffset + 0.5
            );

            // 设置初始速度
            fireball.m_20334_(0, -0.1, 0);

            // 清除推进力并取消重力
            fireball.f_36813_ = 0.0;
            fireball.f_36814_ = 0.0;
            fireball.f_36815_ = 0.0;
            fireball.m_20242_(true);

            // 设置所有者与标记
            fireball.m_5602_(player);
            // onLevelTick and onProjectileImpact look for the MME_Fireball flag, and
            // triggerExplosion reads ExplosionPower back as the blast strength.
            fireball.getPersistentData().m_128379_("MME_Fireball", true);
            fireball.getPersistentData().m_128405_("ExplosionPower", 4);

            // 添加到世界并注册
            level.m_7967_(fireball);
            // Registered after it is added to the level, under the chunk where it spawned.
            registerFireball(fireball, level);
        }

        // 提示信息
        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 向" +
                        "星辰祈求并被回应。")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }

    // 全局追踪容器
    private static final Map<ResourceKey<Level>, Map<ChunkPos, List<SmallFireball>>> forcedChunks =
            new ConcurrentHashMap<>();

    // 当火球生成时调用
    private static void registerFireball(SmallFireball fireball, ServerLevel level) {
        // A fireball stays filed under its spawn chunk even after it drifts into other chunks. The
        // inner computeIfAbsent forces that chunk only when its list is first created, so one
        // forcing call covers every fireball filed there until releaseChunk frees it.
        ChunkPos chunkPos = new ChunkPos(fireball.m_20183_());
        ResourceKey<Level> dimKey = level.m_46472_();

        // 注册火球到强制加载系统
        forcedChunks.computeIfAbsent(dimKey, k -> new ConcurrentHashMap<>())
                .computeIfAbsent(chunkPos, k -> {
                    // 首次加载区块时设置强制加载
                    level.m_8602_(k.f_45578_, k.f_45579_, true);
                    // A CopyOnWriteArrayList: onServerTick's removeIf swaps the contents as a
                    // whole while onLevelTick only reads the list through contains.
                    return new CopyOnWriteArrayList<>();
                })
                .add(fireball);
    }

    // 每游戏刻执行的更新逻辑（服务器端）
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ========== 火球更新逻辑 ==========
        if (event.phase == TickEvent.Phase.END) {
            // Fireball pass in the END phase. For each tracked dimension whose level still
            // resolves, dead fireballs are dropped and live ones are stepped every tick. Collision
            // checks run only when the level time is a multiple of 4. A fireball whose step throws
            // is discarded and dropped from its list.
            forcedChunks.forEach((dimKey, chunkMap) -> {
                ServerLevel level = getServerLevel(dimKey);
                if (level == null) return;

                chunkMap.forEach((chunkPos, fireballs) -> {
                    fireballs.removeIf(fireball -> {
                        if (!fireball.m_6084_()) {
                            return true;
                        }

                        try {
                            // 物理更新（平滑下落）
                            updateFireballPhysics(fireball, level);
                            // 碰撞检测（每4游戏刻）
                            if (level.m_46467_() % 4 == 0) {
                                checkCollisions(fireball, level);
                            }
                        } catch (Exception e) {
                            fireball.m_146870_();
                            return true;
                        }
                        return false;
                    });
                    // Runs after removeIf, so a chunk whose last fireball just died is freed in
                    // the same tick. Removing from the ConcurrentHashMap inside its own forEach
                    // does not throw.
                    releaseChunk(dimKey, chunkPos, fireballs);
                });
            });
        }

        // ========== 解冻逻辑 ==========
        if (event.phase == TickEvent.Phase.START) return;

        // Unfreeze pass, END phase only. Each frozen id is looked up across every server level,
        // and an id that no longer finds a LivingEntity is dropped. Once the entity's level time
        // reaches unfreezeTime, a Mob gets its AI flag, target and earlier movement back, and the
        // entry is removed.
        Iterator<Map.Entry<Integer, FrozenEntityData>> it = FROZEN_ENTITIES.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, FrozenEntityData> entry = it.next();
            Entity entity = findEntityAcrossDimensions(entry.getKey());

            if (entity instanceof LivingEntity livingEntity) {
                long currentTime = livingEntity.m_9236_().m_46467_();
                FrozenEntityData data = entry.getValue();

                if (currentTime >= data.unfreezeTime) {
                    if (livingEntity instanceof Mob mob) {
                        mob.m_21557_(data.originalAIState);
                        mob.m_6710_(data.originalTarget);
                        mob.m_20256_(data.originalDeltaMovement);
                    }

                    it.remove();
                }
            } else {
                it.remove();
            }
        }
    }


    /**
     * Linear search by int id over every server level; the first level that returns a non-null
     * entity wins.
     */
    private static Entity findEntityAcrossDimensions(int entityId) {
        for (ServerLevel level : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
            Entity entity = level.m_6815_(entityId);
            if (entity != null) return entity;
        }
        return null;
    }


    // 物理更新（平滑调整下落）
    private static void updateFireballPhysics(SmallFireball fireball, ServerLevel level) {
        // Per-tick step for tracked fireballs, using the same easing as onLevelTick. After moving
        // with MoverType.SELF, a ClientboundSetEntityMotionPacket goes out through
        // m_7654_().m_6846_() on every call.
        Vec3 motion = fireball.m_20184_();
        double newY = motion.f_82480_ + (TARGET_SPEED - motion.f_82480_) * ACCEL_FACTOR;
        newY = Math.max(newY, TARGET_SPEED);

        fireball.m_20334_(
                motion.f_82479_ * HORIZONTAL_DRAG,
                newY,
                motion.f_82481_ * HORIZONTAL_DRAG
        );
        fireball.m_6478_(MoverType.SELF, fireball.m_20184_());
        fireball.f_19864_ = true;

        // 确保客户端同步
        if (!level.f_46443_) {
            ClientboundSetEntityMotionPacket packet = new ClientboundSetEntityMotionPacket(fireball);
            level.m_7654_().m_6846_().m_11268_(packet);
        }
    }

    // 碰撞检测（简单滞后的检测）
    private static void checkCollisions(SmallFireball fireball, ServerLevel level) {
        // Both tests look 12 ticks of motion ahead. At -0.5 per tick that is 6 blocks down, more
        // than the 2 blocks covered between checks taken every 4 ticks. The chunk request returns
        // a future, and the tests run in its thenAccept callback rather than inside this call.
        AABB collisionBox = fireball.m_20191_().m_82369_(fireball.m_20184_().m_82490_(12));

        // 主动加载检测区域区块
        level.m_7726_().m_8431_(
                new ChunkPos(fireball.m_20183_()).f_45578_,
                new ChunkPos(fireball.m_20183_()).f_45579_,
                ChunkStatus.f_62326_,
                true
        ).thenAccept(chunk -> {
            // 方块检测
            BlockHitResult blockHit = level.m_45547_(new ClipContext(
                    fireball.m_20182_(),
                    fireball.m_20182_().m_82549_(fireball.m_20184_().m_82490_(12)),
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    fireball
            ));
            // A block hit explodes at the hit point and ends the check.
            if (blockHit.m_6662_() != HitResult.Type.MISS) {
                triggerExplosion(fireball, blockHit.m_82450_());
                return;
            }

            // 实体检测
            List<Entity> entities = level.m_6249_(
                    fireball,
                    collisionBox,
                    e -> e.m_6084_() && !(e instanceof SmallFireball)
            );
            if (!entities.isEmpty()) {
                triggerExplosion(fireball, fireball.m_20182_());
            }
        });
    }

    // 辅助方法：获取维度ServerLevel
    private static ServerLevel getServerLevel(ResourceKey<Level> dimKey) {
        // Returns whatever m_129880_ gives for the key; every caller skips a null result.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server.m_129880_(dimKey);
    }

    // 辅助方法：区块释放
    private static void releaseChunk(ResourceKey<Level> dimKey, ChunkPos pos, List<SmallFireball> fireballs) {
        // Only an empty list frees its chunk: it is un-forced with the false form of
        // registerFireball's call and its entry is removed, so a later fireball filed there forces
        // it again.
        if (fireballs.isEmpty()) {
            ServerLevel level = getServerLevel(dimKey);
            if (level != null) {
                level.m_8602_(pos.f_45578_, pos.f_45579_, false);
            }
            forcedChunks.get(dimKey).remove(pos);
        }
    }

    // 爆炸触发方法
    private static void triggerExplosion(SmallFireball fireball, Vec3 pos) {
        // Explodes with the ExplosionPower tag value (4 for Admire Stars) using TNT interaction,
        // then spawns particles. Each position in m_46081_ then has a 10% chance to receive
        // Blocks.f_50083_, but only where m_46859_ holds, the fluid there is empty and the block
        // below passes m_60804_. The fireball is discarded last in every case.
        ServerLevel level = (ServerLevel) fireball.m_9236_();
        CompoundTag data = fireball.getPersistentData();

        // 爆炸效果
        Explosion explosion = level.m_254849_(
                fireball,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                data.m_128451_("ExplosionPower"),
                Level.ExplosionInteraction.TNT
        );

        // 粒子效果
        level.m_8767_(
                ParticleTypes.f_123812_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                9, 0.5, 0.5, 0.5, 0.2
        );

        // 爆炸范围内随机放置方块
        if (explosion != null) {
            for (BlockPos blockPos : explosion.m_46081_()) {
                if (level.m_46859_(blockPos) &&
                        level.m_6425_(blockPos).m_76178_() &&
                        level.f_46441_.m_188501_() < 0.1f &&
                        level.m_8055_(blockPos.m_7495_()).m_60804_(level, blockPos.m_7495_())) {
                    level.m_46597_(blockPos, Blocks.f_50083_.m_49966_());
                }
            }
        }

        fireball.m_146870_();
    }

    // 投射物碰撞事件
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof SmallFireball fireball)) return;
        if (!fireball.getPersistentData().m_128441_("MME_Fireball")) return;

        // Vanilla impact handling is cancelled so the fireball's own behaviour does not run. The
        // custom explosion replaces it.
        event.setCanceled(true);
        // The custom explosion is centred on the hit location from the ray trace result.
        triggerExplosion(fireball, event.getRayTraceResult().m_82450_());
    }
    /**
     * Easing constants shared by both fireball steppers. TARGET_SPEED is the limit for vertical
     * speed, ACCEL_FACTOR is the share of the gap closed per tick, and HORIZONTAL_DRAG is the x/z
     * multiplier per tick (0.95^20 leaves about 0.36 after 20 ticks).
     */
    private static final double TARGET_SPEED = -0.5;
    private static final double ACCEL_FACTOR = 0.2;
    private static final double HORIZONTAL_DRAG = 0.95;

    /**
     * Dream Future and the three similar horn abilities below share one area: the player's block
     * box inflated by 32, a cube 65 blocks wide. Every living entity inside it, the player and
     * hostile mobs included, gets the effect; here it is 80 ticks at amplifier 2.
     */
    private static void handleDreamFuture(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(32);
        player.m_9236_().m_45976_(LivingEntity.class, area)
                .forEach(e -> {
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 2));
                    Level level = e.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_175830_,
                                e.m_20185_(), e.m_20186_() + e.m_20206_()/2,
                                e.m_20189_(), 16, 0.3, 0.5, 0.3, 0.02);
                    }
                });
        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 激发了大家的斗志。")
                .m_130944_(ChatFormatting.AQUA, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }

    /**
     * Gives every living entity in the 65-block cube two effects, one for 100 ticks and one for
     * 140 ticks, both at amplifier 1, with two particle kinds each.
     */
    private static void handleYearnShore(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(32);
        player.m_9236_().m_45976_(LivingEntity.class, area)
                .forEach(e -> {
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 1));
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 140, 1));
                    Level level = e.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123796_,
                                e.m_20185_(), e.m_20186_(), e.m_20189_(),
                                10, 0.4, 0.2, 0.4, 0.1);
                        serverLevel.m_8767_(
                                ParticleTypes.f_175827_,
                                e.m_20185_(), e.m_20186_() + 1, e.m_20189_(),
                                8, 0.2, 0.5, 0.2, 0);
                    }
                });
        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 创造出一片想象的领域。")
                .m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }

    /**
     * Applies one effect for 80 ticks at amplifier 2 to every living entity in the 65-block cube.
     */
    private static void handlePonderPast(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(32);
        player.m_9236_().m_45976_(LivingEntity.class, area)
                .forEach(e -> {
                    e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 2));
                    Level level = e.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123762_,
                                e.m_20185_(), e.m_20186_() + 0.5, e.m_20189_(),
                                16, 0.3, 0.1, 0.3, 0.02);
                    }
                });
        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 让万物沉思。")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }

    /**
     * Heals every living entity in the 65-block cube by 8 through m_5634_, the player and any
     * hostile mob included.
     */
    private static void handleSingLife(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(32);
        player.m_9236_().m_45976_(LivingEntity.class, area)
                .forEach(e -> {
                    e.m_5634_(8);
                    Level level = e.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123750_,
                                e.m_20185_(), e.m_20186_() + 1.2, e.m_20189_(),
                                4, 0.2, 0.3, 0.2, 0.0);
                    }
                });
        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 歌颂了生灵。")
                .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }

    /**
     * Seek Something: runs one m_215011_ search within 555 for each tag in STRUCTURE_CONFIGS and
     * keeps the result with the smallest squared distance from the player's block. Only a strictly
     * smaller distance replaces the best, and Map.ofEntries has no fixed iteration order, so which
     * of two equally near structures wins is not fixed.
     */
    private static void handleSeekSomething(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) return;

        // 配置参数
        final int searchRadius = 555;  // 搜索范围
        final int duration = 40;       // 持续2秒 = 40游戏刻
        final int interval = 4;       // 每0.2秒生成一次

        // 结构查找逻辑
        BlockPos nearestPos = null;
        TagKey<Structure> foundStructureTag = null;
        double minDistanceSq = Double.MAX_VALUE;

        for (TagKey<Structure> structureTag : STRUCTURE_CONFIGS.keySet()) {
            BlockPos pos = serverLevel.m_215011_(
                    structureTag,
                    player.m_20183_(),
                    searchRadius,
                    false
            );
            if (pos != null) {
                double distanceSq = player.m_20183_().m_123331_(pos);
                if (distanceSq < minDistanceSq) {
                    minDistanceSq = distanceSq;
                    nearestPos = pos;
                    foundStructureTag = structureTag;
                }
            }
        }

        // 结果处理
        if (nearestPos == null) {
            player.m_213846_(Component.m_237113_("✧附近未发现特殊结构")
                    .m_130940_(ChatFormatting.RED));
            return;
        }

        StructureConfig config = STRUCTURE_CONFIGS.get(foundStructureTag);
        // The distance is the truncated square root, so a squared distance of 10000 or of 10199
        // both report 100.
        int distance = (int) Math.sqrt(minDistanceSq);

        // 发送提示信息
        player.m_213846_(Component.m_237113_(
                "✧发现" + config.displayName() + " [距离: " + distance + "米]"
        ).m_130944_(config.color(), ChatFormatting.BOLD));

        // 粒子效果初始化 --------------------------------------------------
        final Vec3 initialPos = player.m_20182_(); // 固定初始位置
        final Vec3 targetPos = Vec3.m_82512_(nearestPos);
        final Vec3 globalDirection = targetPos.m_82546_(initialPos).m_82541_(); // 固化方向

        // Anonymous listener registered on the Forge bus at the end of this method. It keeps the
        // player, level, target and config from this call. It unregisters itself after 40
        // END-phase server ticks, once the player reports m_213877_, or when that player logs out.
        Object listener = new Object() {
            private int ticksElapsed = 0;
            private final Vec3 lockDirection = globalDirection; // 锁定方向

            private final Vec3 lockTarget = targetPos; // 锁定目标位置

            @SubscribeEvent
            public void onTick(TickEvent.ServerTickEvent event) {
                if (event.phase != TickEvent.Phase.END) return;

                // ticksElapsed counts END-phase server ticks only, so bursts fall on counts 0, 4,
                // ..., 36, ten in all. The direction is recomputed from the player's current
                // position each time.
                if (ticksElapsed >= duration || player.m_213877_()) {
                    MinecraftForge.EVENT_BUS.unregister(this);
                    return;
                }

                // 实时获取玩家当前位置（防止移动）
                Vec3 currentPlayerPos = player.m_20182_();

                // 根据玩家当前位置重新计算指向目标的方向
                Vec3 currentDirection = lockTarget.m_82546_(currentPlayerPos).m_82541_();

                if (ticksElapsed % interval == 0) {
                    generateDirectionParticles(
                            currentPlayerPos,
                            currentDirection,
                            serverLevel,
                            config.particleType()
                    );
                }
                ticksElapsed++;
            }

            // 自定义粒子生成（移除晃动）
            private void generateDirectionParticles(Vec3 center, Vec3 direction,
                                                    ServerLevel level, ParticleOptions particleType) {
                // Seven puffs at 2-block steps along the direction's x and z, from 0 to 12 blocks
                // out. Each puff sits 0.3 higher than the last, starting 0.7 above the player. The
                // direction's y is not used, and its x and z scaled by 0.3 fill the offset
                // arguments.
                final double SPEED = 0.3; // 固定速度
                final double SPACING = 2.0;

                for (int i = 0; i < 7; i++) {
                    double progress = i * SPACING;

                    // 直线运动公式（无任何随机偏移）
                    level.m_8767_(
                            particleType,
                            center.f_82479_ + direction.f_82479_ * progress,
                            center.f_82480_ + 0.7 + i * 0.3,
                            center.f_82481_ + direction.f_82481_ * progress,
                            2,
                            direction.f_82479_ * SPEED,
                            0.1,
                            direction.f_82481_ * SPEED,
                            0.05
                    );
                }
            }

            @SubscribeEvent
            public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
                // Compared by equals with the captured player, so only that player's logout ends
                // the effect early.
                if (event.getEntity().equals(player)) {
                    MinecraftForge.EVENT_BUS.unregister(this);
                }
            }
        };

        MinecraftForge.EVENT_BUS.register(listener);
    }

    // 结构配置系统
    private record StructureConfig(
            String displayName,
            ParticleOptions particleType,
            ChatFormatting color
    ) {}

    // 结构标签定义 -------------------------------------------------------
    public static final TagKey<Structure> ANCIENT_CITY =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "ancient_city"));

    /**
     * These tag keys are created in the minecraft namespace of the structure registry and serve
     * only as keys in STRUCTURE_CONFIGS, alongside the StructureTags constants.
     */
    public static final TagKey<Structure> PILLAGER_OUTPOST =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "pillager_outpost"));

    public static final TagKey<Structure> END_CITY =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "end_city"));

    public static final TagKey<Structure> MONUMENT =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "monument"));

    public static final TagKey<Structure> BASTION_REMNANT =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "bastion_remnant"));

    public static final TagKey<Structure> FORTRESS =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "fortress"));

    public static final TagKey<Structure> JUNGLE_PYRAMID =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "jungle_pyramid"));

    public static final TagKey<Structure> DESERT_PYRAMID =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "desert_pyramid"));

    public static final TagKey<Structure> MANSION =
            TagKey.m_203882_(Registries.f_256944_,
                    new ResourceLocation("minecraft", "mansion"));

    /**
     * Map.ofEntries builds an immutable map and throws during class initialisation if two entries
     * share a key, so each tag may appear only once. Every key costs one m_215011_ search per Seek
     * Something use.
     */
    private static final Map<TagKey<Structure>, StructureConfig> STRUCTURE_CONFIGS = Map.ofEntries(
            // --- 原版结构标签 ---
            Map.entry(StructureTags.f_215889_, new StructureConfig("村庄", ParticleTypes.f_123810_, ChatFormatting.GOLD)),
            Map.entry(StructureTags.f_215890_, new StructureConfig("废弃矿井", ParticleTypes.f_235898_, ChatFormatting.DARK_AQUA)),
            Map.entry(StructureTags.f_215892_, new StructureConfig("废弃传送门", ParticleTypes.f_123744_, ChatFormatting.RED)),
            Map.entry(StructureTags.f_215893_, new StructureConfig("海底废墟", ParticleTypes.f_123795_, ChatFormatting.AQUA)),
            Map.entry(StructureTags.f_215882_, new StructureConfig("末地传送门", ParticleTypes.f_123809_, ChatFormatting.LIGHT_PURPLE)),
            Map.entry(StructureTags.f_215891_, new StructureConfig("沉船", ParticleTypes.f_123774_, ChatFormatting.BLUE)),

            // --- 自定义结构标签 ---
            Map.entry(PILLAGER_OUTPOST, new StructureConfig("掠夺者前哨站", ParticleTypes.f_123762_, ChatFormatting.DARK_GREEN)),
            Map.entry(BASTION_REMNANT, new StructureConfig("猪灵堡垒", ParticleTypes.f_123779_, ChatFormatting.GOLD)),
            Map.entry(END_CITY, new StructureConfig("末地船", ParticleTypes.f_123760_, ChatFormatting.DARK_PURPLE)),
            Map.entry(ANCIENT_CITY, new StructureConfig("远古城市", ParticleTypes.f_123745_, ChatFormatting.DARK_GRAY)),
            Map.entry(FORTRESS, new StructureConfig("下界要塞", ParticleTypes.f_123756_, ChatFormatting.RED)),
            Map.entry(JUNGLE_PYRAMID, new StructureConfig("丛林神庙", ParticleTypes.f_123759_, ChatFormatting.GREEN)),
            Map.entry(MONUMENT, new StructureConfig("海底神殿", ParticleTypes.f_123772_, ChatFormatting.DARK_BLUE)),
            Map.entry(DESERT_PYRAMID, new StructureConfig("沙漠神殿", ParticleTypes.f_123783_, ChatFormatting.YELLOW)),
            Map.entry(MANSION, new StructureConfig("林地府邸", ParticleTypes.f_175826_, ChatFormatting.DARK_GREEN))
    );

    /**
     * Calls m_21219_ on every living entity in the 65-block cube and adds two particle kinds each.
     * Three puffs then rise above the player at heights 0, 1 and 2, with speeds 0, 0.1 and 0.2.
     */
    private static void handleFeelNow(Player player) {
        AABB area = new AABB(player.m_20183_()).m_82400_(32);
        player.m_9236_().m_45976_(LivingEntity.class, area)
                .forEach(e -> {
                    e.m_21219_();
                    Level level = e.m_9236_();
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(
                                ParticleTypes.f_123796_,
                                e.m_20185_(), e.m_20186_() + e.m_20206_()/2,
                                e.m_20189_(), 15, 0.7, 0.5, 0.7, 0.3);
                        serverLevel.m_8767_(
                                ParticleTypes.f_123747_,
                                e.m_20185_(), e.m_20186_() + 0.8, e.m_20189_(),
                                1, 0, 0, 0, 0);
                    }
                });


        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 3; i++) {
                serverLevel.m_8767_(
                        ParticleTypes.f_175830_,
                        player.m_20185_(), player.m_20186_() + i,
                        player.m_20189_(), 5, 0.2, 0.5, 0.2, 0.1 * i);
            }
        }

        player.m_213846_(Component.m_237113_("✧玩家 " + player.m_7755_().getString() + " 驱散了一切雾霭。")
                .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD, ChatFormatting.ITALIC)
        );
    }
    /**
     * Server-side ring effect for a valid offhand book, drawn only when f_19797_ is a multiple of
     * 10. Four particles sit 90 degrees apart on a circle of radius 0.8, starting at f_19797_ *
     * 0.8 degrees with small random jitter, and one more orbits the other way. At 100 the four sit
     * at 80, 170, 260 and 350 degrees and the extra one at -80.
     */
    private static void spawnBookParticles(Player player, ItemStack book) {
        if (player.m_9236_().f_46443_) return;


        final double radius = 0.8;
        final double yOffset = 0.6;
        final int particlesPerCircle = 4;
        final double rotationSpeed = 0.8;


        double baseAngle = Math.toRadians(player.f_19797_ * rotationSpeed);

        // 每10个tick生成一次粒子
        int particleInterval = 10;
        if (player.f_19797_ % particleInterval != 0) return;

        for (int i = 0; i < particlesPerCircle; i++) {

            double angle = baseAngle + Math.toRadians(i * (360.0 / particlesPerCircle));


            double x = player.m_20185_() + radius * Math.cos(angle);
            double z = player.m_20189_() + radius * Math.sin(angle);
            double y = player.m_20186_() + yOffset + (player.m_217043_().m_188500_() - 0.5) * 0.2;


            x += (player.m_217043_().m_188500_() - 0.5) * 0.1;
            z += (player.m_217043_().m_188500_() - 0.5) * 0.1;


            ((ServerLevel) player.m_9236_()).m_8767_(
                    ParticleTypes.f_123758_, x, y, z,
                    1,
                    0, 0, 0,
                    0.5
            );
        }
        if (player.f_19797_ % particleInterval == 0) {

            double heartAngle = Math.toRadians(-player.f_19797_ * rotationSpeed);
            double heartX = player.m_20185_() + radius * Math.cos(heartAngle);
            double heartZ = player.m_20189_() + radius * Math.sin(heartAngle);
            double heartY = player.m_20186_() + yOffset;

            ((ServerLevel) player.m_9236_()).m_8767_(
                    ParticleTypes.f_123750_, heartX, heartY, heartZ, 1, 0, 0, 0, 0
            );
        }
    }
    /**
     * True only for one of the two listed items, and only when its enchantment map holds at least
     * one enchantment registered under the mme namespace. An item with no enchantments gives false
     * because anyMatch on an empty stream is false.
     */
    private static boolean isValidEnchantedBook(ItemStack stack) {
        if (stack.m_41720_() != Items.f_42614_ && stack.m_41720_() != Items.f_42615_) return false;
        return EnchantmentHelper.m_44831_(stack).keySet().stream()
                .anyMatch(e -> ForgeRegistries.ENCHANTMENTS.getKey(e).m_135827_().equals("mme"));
    }

    /**
     * Doubles every XP change while the offhand book has LV_YAO, so 7 becomes 14; no side check is
     * made.
     */
    @SubscribeEvent
    public static void onXpChange(PlayerXpEvent.XpChange event) {
        Player player = event.getEntity();
        ItemStack book = player.m_21206_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.LV_YAO.get(), book);

        if (level > 0 && isValidEnchantedBook(book)) {
            int original = event.getAmount();
            event.setAmount(original * 2);
        }
    }



    /**
     * Doubles healing for a player whose offhand book has YUE_CHEN (1.5 becomes 3.0) and adds
     * particles on the server. The same enchantment also drives the attack bonus in handleYueChen.
     */
    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack book = player.m_21206_();
            int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.YUE_CHEN.get(), book);

            if (level > 0 && isValidEnchantedBook(book)) {
                event.setAmount(event.getAmount() * 2f);
                if (player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            player.m_20185_(), player.m_20186_() + player.m_20206_(), player.m_20189_(),
                            5,
                            0.5, 0.5, 0.5,
                            0.1
                    );
                }

            }
        }
    }
    // ----------------- 神颂附魔 -----------------
    private static void handleShenSong(Player player, ItemStack book, boolean active) {
        // Shen Song: when f_19797_ is a multiple of 20, heals every live non-Mob entity within 3
        // of the player's box by 3, which includes the player and any nearby players.
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.SHEN_SONG.get(), book);
        if (!active || level == 0) return;

        // 每秒触发一次
        if (player.f_19797_ % 20 != 0) return;


        AABB area = player.m_20191_().m_82400_(3);
        List<LivingEntity> entities = player.m_9236_().m_45976_(LivingEntity.class, area);

        entities.stream()
                .filter(e -> !(e instanceof Mob) && e.m_6084_()) // 排除Mob
                .forEach(e -> {
                    e.m_5634_(3f);

                    // 粒子生成逻辑
                    if (player.m_9236_() instanceof ServerLevel) {
                        // 使用服务器方法生成粒子
                        ((ServerLevel) player.m_9236_()).m_8767_(
                                ParticleTypes.f_123750_,
                                e.m_20185_(), e.m_20186_() + e.m_20206_() / 2, e.m_20189_(),
                                2,
                                0.3, 0.3, 0.3,
                                0
                        );
                    }
                });
    }

    // ----------------- 月痕附魔 -----------------
    private static void handleYueChen(Player player, ItemStack book, boolean active) {
        // Yue Chen: keeps a +9 additive attack-damage modifier under YUE_CHEN_DAMAGE_UUID while
        // the book is active, and removes it by id otherwise. The modifier is added only when
        // m_22109_ reports false, so repeated calls do not add it again.
        AttributeInstance attr = player.m_21051_(Attributes.f_22281_);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.YUE_CHEN.get(), book);

        if (attr == null) return;

        if (active && level > 0) {
            AttributeModifier modifier = new AttributeModifier(
                    YUE_CHEN_DAMAGE_UUID,
                    "yue_chen_damage",
                    9.0,
                    AttributeModifier.Operation.ADDITION
            );

            if (!attr.m_22109_(modifier)) {
                attr.m_22118_(modifier);
            }
        } else {
            attr.m_22120_(YUE_CHEN_DAMAGE_UUID);
        }
    }
    /**
     * Fixed ids for the Ru Meng health and Yue Chen damage modifiers; both handlers look them up
     * and remove them by these ids.
     */
    private static final UUID RU_MENG_HEALTH_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345689");

    private static final UUID YUE_CHEN_DAMAGE_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345690");

    private static final Map<UUID, Integer> LAST_HEAL_TICK = new ConcurrentHashMap<>();
    /**
     * Last Xing Mou trigger per player in wall-clock milliseconds; onHurt enforces a 500 ms gap
     * between triggers.
     */
    private static final Map<UUID, Long> COOLDOWN_MAP = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> MAGIC_TRACKER = new ConcurrentHashMap<>();

    /**
     * Xing Mou: a server-side, uncancelled hit with a positive amount from a player whose offhand
     * book has the enchantment creates an explosion of power 1.2 at the target's mid-height. The
     * explosion is attributed to the player, uses MOB interaction and is handed to the server's
     * execute rather than created directly in this call.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.isCanceled() || event.getAmount() <= 0) return;

        if (event.getSource().m_7639_() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;

            ItemStack book = player.m_21206_();
            int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.XING_MOU.get(), book);

            if (enchantLevel > 0 && isValidEnchantedBook(book)) {
                LivingEntity target = event.getEntity();
                if (target == null || target.m_213877_() || !target.m_6084_()) return;
                long lastTime = COOLDOWN_MAP.getOrDefault(player.m_20148_(), 0L);
                // Hits less than 500 ms after the last trigger are ignored, so hits 300 ms apart
                // trigger once. The stamp is written only when the effect fires.
                if (System.currentTimeMillis() - lastTime < 500) return;
                COOLDOWN_MAP.put(player.m_20148_(), System.currentTimeMillis());

                ServerLevel serverLevel = (ServerLevel) player.m_9236_();

                serverLevel.m_8767_(
                        ParticleTypes.f_175827_,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(),
                        20, 0.1, 0.1, 0.1, 0.05
                );

                serverLevel.m_7654_().execute(() -> {
                    serverLevel.m_255391_(
                            player,
                            target.m_20185_(),
                            target.m_20186_() + target.m_20206_() / 2,
                            target.m_20189_(),
                            1.2f,
                            false,
                            Level.ExplosionInteraction.MOB
                    );
                });
            }
        }
    }

    /**
     * Ru Meng: while active, adds 1.4 times the value from m_21172_ as an additive max-health
     * bonus, so 20 gives +28. When inactive and the modifier is present, it is removed and health
     * is clamped.
     */
    private static void handleRuMeng(Player player, ItemStack book, boolean active) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.RU_MENG.get(), book);

        if (attr == null) return;

        double baseHealth = player.m_21172_(Attributes.f_22276_);
        double bonus = baseHealth * 1.4;

        if (active && level > 0) {
            AttributeModifier modifier = new AttributeModifier(
                    RU_MENG_HEALTH_UUID,
                    "ru_meng_health",
                    bonus,
                    AttributeModifier.Operation.ADDITION
            );

            if (!attr.m_22109_(modifier)) {
                attr.m_22120_(RU_MENG_HEALTH_UUID);
                attr.m_22125_(modifier);
                // Current health grows by the same bonus only when the modifier is first added, so
                // turning the effect on raises both maximum and current health together.
                player.m_21153_((float) (player.m_21223_() + bonus));
            }
        } else {
            Optional<AttributeModifier> mod = Optional.ofNullable(attr.m_22111_(RU_MENG_HEALTH_UUID));
            if (mod.isPresent()) {
                attr.m_22120_(RU_MENG_HEALTH_UUID);
                // After removal, current health is cut to the new maximum from m_22135_, so it
                // never sits above the lowered cap.
                player.m_21153_((float) Math.min(player.m_21223_(), attr.m_22135_()));
            }
        }
    }
    /**
     * Zhong Zhang: on every call with an active book, passes the shortfalls from 20 to m_38707_.
     * Food at 14 and saturation at 5 pass 6 and 15. Particles are added on every 20th tick.
     */
    private static void handleZhongZhang(Player player, ItemStack book, boolean active) {
        int level = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.ZHONG_ZHANG.get(),
                book
        );

        if (active && level > 0) {
            // 强制补满饱食度与饱和度
            player.m_36324_().m_38707_(
                    20 - player.m_36324_().m_38702_(),
                    20f - player.m_36324_().m_38722_()
            );

            // 特效
            if (player.f_19797_ % 20 == 0 && player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123748_,
                        player.m_20185_(),
                        player.m_20186_() + player.m_20206_(),
                        player.m_20189_(),
                        2, 0.5, 0.5, 0.5, 0.1
                );
            }
        }
    }

    private static DamageSource createMagicDamage(Player player) {
        return player.m_9236_().m_269111_().m_269425_();
    }

    /**
     * Zhong Zhang's attack part at LOW priority, so it sees the amount after normal-priority
     * handlers such as onLivingHurt. A 50% roll adds a flat 12, doubled to 24 against a Witch,
     * EnderDragon or WitherBoss.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onAttack(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack book = player.m_21206_();
        int level = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.ZHONG_ZHANG.get(),
                book
        );

        if (level <= 0 || !isValidEnchantedBook(book)) return;

        float originalDamage = event.getAmount();
        LivingEntity target = event.getEntity();

        if (player.m_217043_().m_188501_() < 0.5f) {
            float bonusDamage = 12;


            if (target instanceof Witch ||
                    target instanceof EnderDragon ||
                    target instanceof WitherBoss) {
                bonusDamage *= 2;
            }

            event.setAmount(originalDamage + bonusDamage);


            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                spawnMagicParticles(serverLevel, target);
            }
        }
    }
    /**
     * Draws 24 particles of one kind at the target's mid-height, then eight bursts of seven of
     * another kind at random offsets up to 0.75 sideways and 0 to 1.5 up.
     */
    private static void spawnMagicParticles(ServerLevel level, LivingEntity target) {
        Vec3 pos = target.m_20182_().m_82520_(0, target.m_20206_()/2, 0);

        // 魔法主粒子
        level.m_8767_(
                ParticleTypes.f_123799_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                24,
                0.3, 0.5, 0.3,
                0.3
        );

        // 附加魔法符文
        for (int i = 0; i < 8; i++) {
            level.m_8767_(
                    ParticleTypes.f_123808_,
                    pos.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                    pos.f_82480_ + level.f_46441_.m_188500_() * 1.5,
                    pos.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 1.5,
                    7,
                    0, 0.1, 0,
                    0.15
            );
        }
    }
    /**
     * Husbandry: right-clicking one of the two listed blocks with a hoe that has the enchantment
     * rolls for a bone-meal-like drop. The handler does not cancel the event.
     */
    @SubscribeEvent
    public static void onHusbandryRightClick(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack hoe = event.getItemStack();
        BlockPos pos = event.getPos();
        Level world = player.m_9236_();


        if (!(hoe.m_41720_() instanceof HoeItem)) return;


        int enchantLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.HUSBANDRY.get(), hoe
        );
        if (enchantLevel <= 0 || event.isCanceled()) return;


        BlockState state = world.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50440_) && !state.m_60713_(Blocks.f_50493_)) return;


        // The chance is 0.25 plus 0.15 per extra level, so level 3 gives 0.55. On success the
        // server drops a stack of Items.f_42499_ with a count equal to the level, tossed up at 0.1
        // to 0.2. The m_7106_ particle is added on whichever side runs.
        float chance = 0.25f + 0.15f * (enchantLevel - 1);
        if (player.m_217043_().m_188501_() < chance) {
            if (!world.f_46443_) {

                double centerX = pos.m_123341_() + 0.5;
                double centerY = pos.m_123342_() + 1.0;
                double centerZ = pos.m_123343_() + 0.5;

                ItemEntity boneMeal = new ItemEntity(
                        world, centerX, centerY, centerZ,
                        new ItemStack(Items.f_42499_, enchantLevel)
                );


                boneMeal.m_20334_(0.0, 0.1 + world.f_46441_.m_188500_() * 0.1, 0.0);
                world.m_7967_(boneMeal);
            }


            world.m_7106_(
                    ParticleTypes.f_123748_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5,
                    0.0, 0.1, 0.0
            );
        }
    }

    /**
     * Prospecting: breaking any block with a shovel that has the enchantment may drop one item
     * from getRandomOre at the block centre. The cast to ServerLevel assumes the event fires on
     * the server.
     */
    private static void handleProspecting(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack shovel = player.m_21205_();


        if (!(shovel.m_41720_() instanceof ShovelItem)) return;


        int enchantLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.PROSPECTING.get(), shovel
        );
        if (enchantLevel <= 0) return;

        double baseChance = 0.08 * enchantLevel;
        int fortuneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44987_, shovel);
        // The base of 0.08 per level is raised by 40% per level of Enchantments.f_44987_; level 2
        // with 3 of that gives 0.16 * 2.2 = 0.352.
        baseChance *= 1.0 + (fortuneLevel * 0.4);

        if (player.m_217043_().m_188500_() < baseChance) {

            ItemStack ore = getRandomOre(player.m_217043_());


            ServerLevel serverWorld = (ServerLevel) player.m_9236_();
            BlockPos pos = event.getPos();
            serverWorld.m_7967_(new ItemEntity(
                    serverWorld,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    ore
            ));


            serverWorld.m_8767_(
                    ParticleTypes.f_123797_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    8, 0.3, 0.3, 0.3, 0.1
            );
        }
    }

    /**
     * One roll walks cumulative thresholds: below 0.25 gives the first item (25%), then bands of
     * 10, 10, 10, 10, 8, 7, 5, 5, 7 and 2 percent, and the last item takes the final 1%. A roll of
     * 0.72 lands in the 0.65 to 0.73 band. Moving one threshold changes the share of its
     * neighbours.
     */
    public static ItemStack getRandomOre(RandomSource random) {
        double roll = random.m_188500_();


        if (roll < 0.25) return Items.f_42413_.m_7968_();
        if (roll < 0.35) return Items.f_151051_.m_7968_();
        if (roll < 0.45) return Items.f_151049_.m_7968_();
        if (roll < 0.55) return Items.f_151050_.m_7968_();
        if (roll < 0.65) return Items.f_42451_.m_7968_();
        if (roll < 0.73) return Items.f_42484_.m_7968_();
        if (roll < 0.80) return Items.f_42692_.m_7968_();
        if (roll < 0.85) return Items.f_42616_.m_7968_();


        if (roll < 0.90) return Items.f_42534_.m_7968_();
        if (roll < 0.97) return Items.f_42461_.m_7968_();


        if (roll < 0.99) return Items.f_42415_.m_7968_();
        return Items.f_42419_.m_7968_();
    }
    /**
     * Chain Mining: with an enchanted pickaxe, the broken block and every block of the same type
     * among its 26 neighbours drop their items through Block.m_49881_ and are removed with
     * m_46961_(pos, false). The count is taken before any removal, and the search does not spread
     * past the first ring.
     */
    private static void handleChainMining(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack pickaxe = player.m_21205_();
        BlockState originalState = event.getState();
        BlockPos originalPos = event.getPos();


        if (!(pickaxe.m_41720_() instanceof PickaxeItem)) return;


        int enchantLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.CHAIN_MINING.get(), pickaxe
        );
        if (enchantLevel <= 0 || event.isCanceled()) return;

        ServerLevel serverWorld = (ServerLevel) player.m_9236_();

        // 在破坏前统计周围同类方块数量
        int brokenBlocks = 1 + (int) BlockPos.m_121990_(
                originalPos.m_7918_(-1, -1, -1),
                originalPos.m_7918_(1, 1, 1)
        ).filter(pos -> !pos.equals(originalPos))
                .filter(pos -> serverWorld.m_8055_(pos).m_60713_(originalState.m_60734_()))
                .count();

        // The original block is dropped and removed here as well, which is why the event is
        // cancelled at the end.
        Block.m_49881_(originalState, serverWorld, originalPos, serverWorld.m_7702_(originalPos), player, pickaxe);
        serverWorld.m_46961_(originalPos, false);


        BlockPos.m_121990_(
                originalPos.m_7918_(-1, -1, -1),
                originalPos.m_7918_(1, 1, 1)
        ).forEach(pos -> {
            if (pos.equals(originalPos)) return;

            BlockState state = serverWorld.m_8055_(pos);
            if (state.m_60713_(originalState.m_60734_())) {

                Block.m_49881_(state, serverWorld, pos, serverWorld.m_7702_(pos), player, pickaxe);
                serverWorld.m_46961_(pos, false);
            }
        });

        // One roll of 0 or 1 multiplies the whole count, so six blocks cost either 0 or 6
        // durability.
        int durabilityCost = brokenBlocks * (serverWorld.m_213780_().m_188503_(2)); // 每块0-1点随机
        pickaxe.m_41622_(durabilityCost, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        // Cancelling hands the original block entirely to the code above.
        event.setCanceled(true);
    }
    /**
     * Animal Affinity: every Animal within 10 + 2 per level of the player's box (level 2 gives 14)
     * that has no m_5448_ target is sent toward the player at speed 1.0 + 0.3 per level. This runs
     * on every call, with no side check or interval.
     */
    private static void handleAnimalAffinity(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.ANIMAL_AFFINITY.get(), helmet);
        if (level > 0) {
            AABB area = player.m_20191_().m_82400_(10 + level * 2);
            List<Animal> animals = player.m_9236_().m_45976_(Animal.class, area);
            animals.forEach(animal -> {
                // 没有目标的动物会跟随玩家
                if (animal.m_5448_() == null)
                    animal.m_21573_().m_5624_(player, 1.0 + level * 0.3);
            });
        }
    }
    /**
     * Ocean Serenity: when f_19797_ is a multiple of 10, heals 1 if the chestplate has the
     * enchantment and either m_20069_ or m_46758_ at the player's block holds. That is at most 2
     * health per 20 ticks.
     */
    private static void handleOceanSerenity(Player player) {

        if (player.f_19797_ % 10 != 0) return;

        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.OCEAN_SERENITY.get(), chestplate);

        if (enchantLevel > 0 && (player.m_20069_() || player.m_9236_().m_46758_(player.m_20183_()))) {

            player.m_5634_(1.0f);

            if (player.m_9236_() instanceof ServerLevel serverWorld) {
                serverWorld.m_8767_(
                        ParticleTypes.f_175827_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                        5, 0.3, 0.5, 0.3, 0.02
                );
            }
        }
    }
    /**
     * Dreamcatcher max-health modifier id, shared by handleDreamcatcher and onEquipmentChange.
     */
    private static final UUID DREAMCATCHER_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345688");
    /**
     * Leggings NBT key holding the level time of the last counted sleep.
     */
    private static final String LAST_SLEEP_TIME_TAG = "LastSleepTime";


    /**
     * Dreamcatcher: on a qualifying wake-up, adds one to the leggings' DreamcatcherStacks, stores
     * the wake time and rebuilds the additive max-health modifier at one point per stack, so five
     * counted nights give +5.
     */
    private static void handleDreamcatcher(Player player) {
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.DREAMCATCHER.get(), leggings);

        if (enchantLevel > 0 && !player.m_9236_().m_5776_()) {
            CompoundTag tag = leggings.m_41784_();
            long currentWorldTime = player.m_9236_().m_46467_();

            // 记录本次睡眠时间
            tag.m_128356_(LAST_SLEEP_TIME_TAG, currentWorldTime);

            // 更新层数
            int stacks = tag.m_128451_("DreamcatcherStacks") + 1;
            tag.m_128405_("DreamcatcherStacks", stacks);
            leggings.m_41751_(tag);
            // A copy of the updated leggings is written back into the leg slot through m_8061_.
            player.m_8061_(EquipmentSlot.LEGS, leggings.m_41777_());

            // 更新属性
            AttributeInstance health = player.m_21051_(Attributes.f_22276_);
            if (health != null) {
                health.m_22120_(DREAMCATCHER_UUID);
                AttributeModifier modifier = new AttributeModifier(
                        DREAMCATCHER_UUID,
                        "mme:dreamcatcher_health",
                        stacks,
                        AttributeModifier.Operation.ADDITION
                );
                health.m_22125_(modifier);

                if (player instanceof ServerPlayer serverPlayer) {
                    // For a ServerPlayer, the attribute's base value is written back to itself and
                    // health is set to its current value.
                    serverPlayer.m_21051_(Attributes.f_22276_).m_22100_(health.m_22115_());
                    serverPlayer.m_21153_(serverPlayer.m_21223_());
                }
            }

            // 粒子效果
            ServerLevel serverLevel = (ServerLevel) player.m_9236_();
            serverLevel.m_8767_(
                    ParticleTypes.f_175827_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.02
            );
        }
    }

    private static final Map<UUID, Integer> BLOOMING_STEP_COOLDOWN = new ConcurrentHashMap<>();

    /**
     * Blooming Step: when f_19797_ is a multiple of 15 on the server, scans the 3x3 around the
     * player at its own level and one below, 18 positions. Each BonemealableBlock that passes
     * m_7370_ has a 50% chance to get m_214148_ and particles. The sound plays on every trigger,
     * even if nothing grew.
     */
    private static void handleBloomingStep(Player player) {
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.BLOOMING_STEP.get(), boots);

        // 每15刻触发一次
        if (enchantLevel > 0 && player.f_19797_ % 15 == 0 && player.m_9236_() instanceof ServerLevel serverWorld) {
            BlockPos.m_121990_(
                    player.m_20183_().m_7918_(-1, -1, -1),
                    player.m_20183_().m_7918_(1, 0, 1)
            ).forEach(pos -> {
                BlockState state = serverWorld.m_8055_(pos);
                Block block = state.m_60734_();

                if (block instanceof BonemealableBlock bonemealableBlock) {
                    if (bonemealableBlock.m_7370_(
                            serverWorld,
                            pos,
                            state,
                            serverWorld.f_46443_)
                            && serverWorld.f_46441_.m_188501_() < 0.5f
                    ) {
                        bonemealableBlock.m_214148_(serverWorld,
                                serverWorld.f_46441_,
                                pos,
                                state
                        );
                        serverWorld.m_8767_(
                                ParticleTypes.f_123748_,
                                pos.m_123341_() + 0.5,
                                pos.m_123342_() + 0.5,
                                pos.m_123343_() + 0.5,
                                5, 0.3, 0.3, 0.3, 0.1
                        );
                    }
                }
            });

            // 添加伴随音效
            serverWorld.m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_12211_.m_203334_(),
                    SoundSource.AMBIENT,
                    0.7f, 1.2f
            );
        }
    }

    /**
     * Berserk modifier ids for movement speed and attack speed; applyBerserkModifiers and
     * removeBerserkModifiers remove by these ids.
     */
    private static final UUID BERSERK_SPEED_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345687");
    private static final UUID BERSERK_ATTACK_SPEED_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345688");
    /**
     * Per-player level-time stamps of Berserk hits, oldest first. addBerserkBuff appends to it,
     * and onPlayerTick trims it and deletes empty entries.
     */
    private static final Map<UUID, Queue<Long>> BERSERK_BUFF_TIMES = new ConcurrentHashMap<>();


    /**
     * One stamp per qualifying hit, so several hits in the same tick count as several stacks.
     */
    private static void addBerserkBuff(Player player) {
        UUID playerId = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();


        Queue<Long> times = BERSERK_BUFF_TIMES.computeIfAbsent(playerId, k -> new LinkedList<>());
        times.add(currentTime);
    }

    /**
     * Replaces both modifiers with MULTIPLY_TOTAL 0.2 per stack; 3 stacks give 0.6 on each.
     * Removing first lets the value follow the stack count from tick to tick.
     */
    private static void applyBerserkModifiers(Player player, int stacks) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);

        if (speed != null) {
            speed.m_22120_(BERSERK_SPEED_UUID);
            speed.m_22118_(new AttributeModifier(
                    BERSERK_SPEED_UUID,
                    "berserk_speed",
                    0.2 * stacks,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        if (attackSpeed != null) {
            attackSpeed.m_22120_(BERSERK_ATTACK_SPEED_UUID);
            attackSpeed.m_22118_(new AttributeModifier(
                    BERSERK_ATTACK_SPEED_UUID,
                    "berserk_attack_speed",
                    0.2 * stacks,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }
    }


    private static void removeBerserkModifiers(Player player) {
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        if (speed != null) speed.m_22120_(BERSERK_SPEED_UUID);

        AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);
        if (attackSpeed != null) attackSpeed.m_22120_(BERSERK_ATTACK_SPEED_UUID);
    }

    /**
     * Detonation: when an arrow owned by a player kills an entity and the player's main hand holds
     * a crossbow with the enchantment, nearby entities take damage. The crossbow is checked at the
     * moment of the kill, not when the arrow was fired.
     */
    private static void handleDetonation(LivingDeathEvent event) {
        if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof Player player)) return;

        ItemStack crossbow = player.m_21205_();
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.DETONATION.get(), crossbow);

        // The enchantment level only gates the effect; radius and damage stay fixed.
        if (enchantLevel <= 0 || !(crossbow.m_41720_() instanceof CrossbowItem)) return;

        ServerLevel serverWorld = (ServerLevel) arrow.m_9236_();
        BlockPos pos = event.getEntity().m_20183_();


        float radius = 4.0F;
        // A visual-only explosion with NONE interaction; radius 0 reaches no entity. Damage comes
        // from the box below, at a flat 20.
        serverWorld.m_254849_(
                null,
                pos.m_123341_(),
                pos.m_123342_(),
                pos.m_123343_(),
                0.0F,
                Level.ExplosionInteraction.NONE
        );


        float baseDamage = 20.0F;


        AABB area = new AABB(
                pos.m_123341_() - radius,
                pos.m_123342_() - radius,
                pos.m_123343_() - radius,
                pos.m_123341_() + radius,
                pos.m_123342_() + radius,
                pos.m_123343_() + radius
        );
        List<LivingEntity> entities = serverWorld.m_6443_(LivingEntity.class, area, e -> e != player && e != event.getEntity());
        for (LivingEntity entity : entities) {
            // Every living entity in the 8-block cube centred on the victim's block takes a flat
            // 20 through m_269036_(player, null), except the player and the victim.
            entity.m_6469_(player.m_269291_().m_269036_(player, null), baseDamage);
        }

        // 粒子
        int particleCount = 20;
        double xOffset = 1.2;
        double yOffset = 1.2;
        double zOffset = 1.2;
        double speed = 0.5;

        serverWorld.m_8767_(
                ParticleTypes.f_175830_,
                pos.m_123341_(),
                pos.m_123342_() + 1,
                pos.m_123343_(),
                particleCount,
                xOffset,
                yOffset,
                zOffset,
                speed
        );
    }

    /**
     * Pruning: using shears that have the enchantment on a living entity replaces normal
     * interaction. The client only shows a particle and returns. The server plays a sound (m_5851_
     * for a Shearable passing m_6220_, otherwise a plain sound), then drops either an experience
     * orb or loot, damages the shears and cancels the event.
     */
    @SubscribeEvent
    public static void onPruningEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack shears = event.getItemStack();
        Entity target = event.getTarget();


        if (shears.m_41720_() != Items.f_42574_ || !(target instanceof LivingEntity livingEntity)) return;
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.PRUNING.get(), shears);
        if (enchantLevel <= 0 || event.isCanceled()) return;

        Level world = player.m_9236_();
        int fortuneLevel = EnchantmentHelper.m_44843_(Enchantments.f_44987_, shears);

        if (world.f_46443_) {
            world.m_7106_(
                    ParticleTypes.f_123797_,
                    livingEntity.m_20185_(),
                    livingEntity.m_20186_() + livingEntity.m_20206_() * 0.5,
                    livingEntity.m_20189_(),
                    0,
                    0,
                    0
            );
            return;
        }

        ServerLevel serverWorld = (ServerLevel) world;


        if (livingEntity instanceof Shearable shearable && shearable.m_6220_()) {
            shearable.m_5851_(SoundSource.PLAYERS);
        } else {

            world.m_5594_(
                    null,
                    livingEntity.m_20183_(),
                    SoundEvents.f_12344_,
                    SoundSource.PLAYERS,
                    1.0f,
                    1.0f
            );
        }


        serverWorld.m_8767_(
                ParticleTypes.f_123797_,
                livingEntity.m_20185_(),
                livingEntity.m_20186_() + livingEntity.m_20206_() * 0.5,
                livingEntity.m_20189_(),
                15,
                0.3, 0.3, 0.3,
                0.2
        );

        // Experience is the likelier result: 0.98 minus 0.03 per extra level and 0.02 per level of
        // Enchantments.f_44987_. Level 3 with 3 of that gives 0.86, leaving 14% for loot. The orb
        // is worth 4 + 2 per level of that enchantment.
        float expChance = 0.98f - (0.03f * (enchantLevel - 1)) - (0.02f * fortuneLevel);
        if (player.m_217043_().m_188501_() < expChance) {
            int expAmount = 4 + (fortuneLevel * 2);
            serverWorld.m_7967_(new ExperienceOrb(
                    serverWorld,
                    livingEntity.m_20185_(),
                    livingEntity.m_20186_(),
                    livingEntity.m_20189_(),
                    expAmount
            ));
        } else {
            // Loot is rolled as if the player had killed the entity, with luck set to the player's
            // m_36336_ plus that enchantment level.
            LootParams lootParams = new LootParams.Builder(serverWorld)
                    .m_287286_(LootContextParams.f_81455_, livingEntity)
                    .m_287286_(LootContextParams.f_81460_, livingEntity.m_20182_())
                    .m_287286_(LootContextParams.f_81457_, livingEntity.m_269291_().m_269075_(player))
                    .m_287289_(LootContextParams.f_81458_, player)
                    .m_287239_(player.m_36336_() + fortuneLevel)
                    .m_287235_(LootContextParamSets.f_81415_);

            LootTable lootTable = serverWorld.m_7654_().m_278653_().m_278676_(livingEntity.m_5743_());
            ObjectArrayList<ItemStack> list = lootTable.m_287195_(lootParams);


            // Each level of that enchantment gives one more 30% chance to roll the whole table
            // again, adding to the same list.
            for (int i = 0; i < fortuneLevel; i++) {
                if (player.m_217043_().m_188501_() < 0.3f) {
                    list.addAll(lootTable.m_287195_(lootParams));
                }
            }

            for (ItemStack stack : list) {
                if (!stack.m_41619_()) {
                    serverWorld.m_7967_(new ItemEntity(
                            serverWorld,
                            livingEntity.m_20185_(),
                            livingEntity.m_20186_(),
                            livingEntity.m_20189_(),
                            stack
                    ));
                }
            }
        }

        // Wear drops by 2 per extra level and 1 per level of that enchantment, with a floor of 1;
        // level 3 with 3 gives 14 - 4 - 3 = 7.
        int damage = 14 - (enchantLevel - 1) * 2 - fortuneLevel;
        shears.m_41622_(Math.max(damage, 1), player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        event.setCanceled(true);
    }

    /**
     * Angler's Gift: each catch with the rod in the main hand spawns one orb at the player. The
     * cast assumes the event fires on the server.
     */
    private static void handleAnglersGift(ItemFishedEvent event) {
        Player player = event.getEntity();
        ItemStack fishingRod = player.m_21205_();


        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.ANGLERS_GIFT.get(), fishingRod);
        if (enchantLevel <= 0 || event.isCanceled()) return;

        // Worth 12 + r * level + 10 * (level - 1), with r from the random value in 0..8; level 2
        // with r = 5 gives 12 + 10 + 10 = 32.
        int exp = 12 + player.m_217043_().m_188503_(9) * enchantLevel + (enchantLevel - 1) * 10;

        // 生成经验球
        ServerLevel serverWorld = (ServerLevel) player.m_9236_();
        ExperienceOrb expOrb = new ExperienceOrb(
                serverWorld,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                exp
        );
        serverWorld.m_7967_(expOrb);

    }

    /**
     * Whisper: for an arrow owned by a player holding a bow with the enchantment, the current
     * amount is scaled up against the target's armour and 4 is added. The level only gates the
     * effect.
     */
    private static void handleWhisper(LivingHurtEvent event) {
        if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow)) return;
        if (!(arrow.m_19749_() instanceof Player player)) return;

        ItemStack bow = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.WHISPER.get(), bow);

        if (level <= 0 || !(bow.m_41720_() instanceof BowItem)) return;

        float baseDamage = event.getAmount();
        float armorValue = event.getEntity().m_21230_();
        float toughness = (float) event.getEntity().m_21133_(Attributes.f_22285_);


        // Uses the target's m_21230_ value and toughness attribute. Armor 10, toughness 0, amount
        // 8 gives max(2, 10 - 4) = 6, then 6/25 = 0.24, 8/0.76 ≈ 10.53, plus 4 ≈ 14.53. The min
        // caps the reduction at 0.8, so the amount grows at most fivefold before the +4.
        float reduction = Math.min(20, Math.max(armorValue / 5, armorValue - baseDamage / (2 + toughness / 4))) / 25;
        float trueDamage = baseDamage / (1 - reduction);

        event.setAmount(trueDamage + 2 * 2);
    }

    /**
     * Tidal Surge: on a direct hit where the source's m_7640_ is a player holding a trident with
     * the enchantment, the target's block and the two above it get the default state of
     * Blocks.f_49990_, whatever they held before. Each of the three gets a tick scheduled 60
     * later.
     */
    private static void handleTidalSurge(LivingHurtEvent event) {
        if (!(event.getSource().m_7640_() instanceof Player player)) return;

        ItemStack trident = player.m_21205_();
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.TIDAL_SURGE.get(), trident);
        if (enchantLevel <= 0 || !(trident.m_41720_() instanceof TridentItem)) return;

        LivingEntity target = event.getEntity();
        if (!(target.m_9236_() instanceof ServerLevel serverLevel)) return;

        BlockPos pos = target.m_20183_();
        for (int i = 0; i < 3; i++) {
            serverLevel.m_46597_(pos.m_6630_(i), Blocks.f_49990_.m_49966_());
            serverLevel.m_186460_(pos.m_6630_(i), Blocks.f_49990_, 60);
        }


        serverLevel.m_8767_(
                ParticleTypes.f_123774_,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                20,
                0.3, 0.5, 0.3,
                0.2
        );


        // The vertical boost is 1.0 + 0.3 per level, added to the current motion; level 3 adds
        // 1.9.
        target.m_20256_(target.m_20184_().m_82520_(0, 1.0 + (0.3 * enchantLevel), 0));
    }

    /**
     * Adds stacks/10 with integer division: 149 gives +14, 150 gives +15 and 9 gives nothing. It
     * reads the tag without checking that the weapon still has the enchantment.
     */
    private static void applySoulSiphon(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        CompoundTag tag = weapon.m_41783_();

        if (tag == null || !tag.m_128441_(SOUL_SIPHON_TAG)) return;

        int stacks = tag.m_128451_(SOUL_SIPHON_TAG);
        event.setAmount(event.getAmount() + (stacks / 10));
    }




    /**
     * One-effect filter used by handleWickedStep; isBadEffect is the longer list used by
     * Supremacy.
     */
    private static boolean isPoisonEffect(MobEffect effect) {
        return effect == MobEffects.f_19614_;
    }

    /**
     * Wicked Step: besides the per-tick removal below, drops a CustomPoisonCloud at the player's
     * feet whenever f_19797_ is a multiple of 10. The cloud's owner UUID keeps it from hitting the
     * player who made it.
     */
    private static void handleWickedStep(Player player) {
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        int level = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.WICKED_STEP.get(),
                boots
        );

        if (level <= 0) return;

        // Removes only the one effect listed in isPoisonEffect, every tick.
        List<MobEffect> toRemove = player.m_21220_().stream()
                .map(MobEffectInstance::m_19544_)
                .filter(EnchantmentHandler::isPoisonEffect)
                .collect(Collectors.toList());
        toRemove.forEach(player::m_21195_);

        if (player.f_19797_ % 10 == 0) {
            ParticleOptions particleType;
            int damagePerTick;
            List<MobEffectInstance> effects = new ArrayList<>();

            // Levels 1 to 3 deal 2, 4 and 6 and add no extra effects, one or two extra effects
            // respectively. Higher levels deal 3 per level (level 4 gives 12) with no extra
            // effects.
            switch (level) {
                case 1:

                    particleType = ParticleTypes.f_123811_;
                    damagePerTick = 2;
                    break;

                case 2:

                    particleType = ParticleTypes.f_123799_;
                    damagePerTick = 4;
                    effects.add(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
                    break;

                case 3:

                    particleType = ParticleTypes.f_123763_;
                    damagePerTick = 6;
                    effects.add(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
                    effects.add(new MobEffectInstance(MobEffects.f_19613_, 40, 1));
                    break;

                default:

                    particleType = ParticleTypes.f_123763_;
                    damagePerTick = 3 * level;
                    break;
            }

            CustomPoisonCloud cloud = new CustomPoisonCloud(
                    player.m_9236_(),
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    damagePerTick,
                    particleType,
                    effects,
                    player.m_20148_()
            );

            // Radius 1.4 and duration 20 here override the 1.0 and 40 set in the constructor. A
            // new cloud every 10 ticks therefore overlaps the previous one.
            cloud.m_19712_(1.4f);
            cloud.m_19734_(20);
            player.m_9236_().m_7967_(cloud);
        }
    }

    /**
     * Area cloud that deals its own damage. The parent tick runs first; then, on the server,
     * whenever the cloud's own f_19797_ is a multiple of 12, it hits every living entity in its
     * box inflated by its radius, except the owner.
     */
    public static class CustomPoisonCloud extends AreaEffectCloud {
        private final int damage;
        private final List<MobEffectInstance> effects;
        private final UUID ownerUUID;

        public CustomPoisonCloud(
                Level level, double x, double y, double z,
                int damage,
                ParticleOptions particle,
                List<MobEffectInstance> effects,
                UUID ownerUUID
        ) {
            super(level, x, y, z);
            this.damage = damage;
            // The effect list is copied, so later changes to the caller's list do not reach this
            // cloud.
            this.effects = new ArrayList<>(effects);
            this.ownerUUID = ownerUUID;


            this.m_19724_(particle);
            this.m_19712_(1.0f);
            this.m_19734_(40);
            this.m_19740_(0);
        }

        @Override
        public void m_8119_() {
            super.m_8119_();
            // Targets are gathered from the bounding box inflated by m_19743_, so the hit area
            // follows the radius set after construction.
            if (!m_9236_().f_46443_ && f_19797_ % 12 == 0) {
                List<LivingEntity> entities = m_9236_().m_45976_(
                        LivingEntity.class,
                        m_20191_().m_82400_(m_19743_())
                );

                for (LivingEntity entity : entities) {
                    // Matched by UUID, so the owner is spared even though no entity reference is
                    // kept.
                    if (entity.m_20148_().equals(ownerUUID)) continue;
                    entity.m_6469_(entity.m_269291_().m_269425_(), damage);

                    for (MobEffectInstance effect : effects) {
                        // A new MobEffectInstance is built per target from the template's type,
                        // duration and amplifier, so targets never share an instance object.
                        entity.m_7292_(new MobEffectInstance(
                                effect.m_19544_(),
                                effect.m_19557_(),
                                effect.m_19564_()
                        ));
                    }
                }
            }
        }
    }


    private static final UUID WICKED_STEP_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345684");
    /**
     * Swift Wind speed modifier id.
     */
    private static final UUID SWIFT_WIND_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345685");
    /**
     * Earth Fury cooldown per player, counted in calls to handleEarthFury.
     */
    private static final Map<UUID, Integer> earthFuryCooldown = new ConcurrentHashMap<>();

    // 疾风：冲刺时提升移动速度
    private static void handleSwiftWind(Player player) {
        // Swift Wind: a MULTIPLY_TOTAL speed bonus of 0.3 per level (level 2 gives 0.6) while
        // m_20142_ holds. It is removed on any call where that fails or the leggings lack the
        // enchantment.
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.SWIFT_WIND.get(), leggings);
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);

        if (speedAttr == null) return;

        if (level > 0 && player.m_20142_()) {
            double multiplier = 0.3 * level;
            AttributeModifier modifier = new AttributeModifier(
                    SWIFT_WIND_UUID,
                    "swift_wind_speed",
                    multiplier,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );
            if (!speedAttr.m_22109_(modifier)) {
                speedAttr.m_22118_(modifier);
            }
        } else {
            speedAttr.m_22120_(SWIFT_WIND_UUID);
        }
    }

    // 大地之怒：冲刺时周期性将周围生物击飞
    private static void handleEarthFury(Player player) {
        // Earth Fury: while m_20142_ holds with enchanted leggings, launches every other living
        // entity within 3 of the player's box upward by 1.2 + 0.2 per level, then waits 30 calls.
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.EARTH_FURY.get(), leggings);

        if (level <= 0 || !player.m_20142_()) return;

        // The countdown only advances while the enchantment and m_20142_ both hold, because the
        // early return comes first; pausing does not shorten the wait.
        int cooldown = earthFuryCooldown.getOrDefault(player.m_20148_(), 0);
        if (cooldown > 0) {
            earthFuryCooldown.put(player.m_20148_(), cooldown - 1);
            return;
        }

        AABB area = player.m_20191_().m_82400_(3);
        List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, area, e -> e != player);

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11668_,
                    SoundSource.PLAYERS,
                    0.8f,
                    0.5f + player.m_217043_().m_188501_() * 0.3f
            );
        }

        for (LivingEntity entity : entities) {
            entity.m_5997_(0, 1.2 + 0.2 * level, 0);
            entity.f_19864_ = true;

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123797_,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.3
                );
                serverLevel.m_8767_(
                        ParticleTypes.f_123762_,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        5, 0.2, 0.0, 0.2, 0.05
                );
            }
        }

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11913_,
                    SoundSource.BLOCKS,
                    1.0f,
                    0.7f + player.m_217043_().m_188501_() * 0.3f
            );
            serverLevel.m_6263_(
                    null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12010_,
                    SoundSource.BLOCKS,
                    1.0f,
                    0.5f
            );
        }

        // The cooldown is set even when no entity was in range, so the sounds also wait 30 calls.
        earthFuryCooldown.put(player.m_20148_(), 30);
    }

    /**
     * Players under Shadow Step, mapped to their level. handleShadowStep writes it, and
     * onPlayerTick and onLivingSetAttackTarget read it.
     */
    private static final Map<UUID, Integer> shadowStepPlayers = new ConcurrentHashMap<>();
    /**
     * Shadow Step speed modifier id.
     */
    private static final UUID SHADOW_STEP_SPEED_UUID = UUID.fromString("1a2b3c4d-5e6f-7a8b-9c0d-1e2f3a4b5c6d");
    /**
     * Wall-clock time of each player's last full resync, used by forceFullInventorySync.
     */
    private static final Map<UUID, Long> lastSyncTime = new ConcurrentHashMap<>();

    // 暗影步：潜行时隐身加速，并向客户端隐藏装备
    private static void handleShadowStep(Player player) {
        // Shadow Step, server only. On each call where the player sneaks with enchanted boots, the
        // effect is reapplied and the level recorded. The first call that fails either condition
        // for a recorded player removes everything and resends the real gear.
        if (player.m_9236_().f_46443_) return;

        boolean isSneaking = player.m_6144_();
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        int enchantLevel = EnchantmentHelper.m_44843_(MyMoreEnchantments.SHADOW_STEP.get(), boots);
        UUID playerId = player.m_20148_();

        if (isSneaking && enchantLevel > 0) {
            applyShadowEffect(player, enchantLevel);
            shadowStepPlayers.put(playerId, enchantLevel);
        } else if (shadowStepPlayers.containsKey(playerId)) {
            removeShadowEffect((ServerPlayer) player);
        }
    }

    /**
     * Reapplies the effect for 60 ticks with its visibility flags off. The speed modifier is
     * replaced with MULTIPLY_TOTAL 0.4 + 0.2 per extra level (level 3 gives 0.8), and removing it
     * first lets the value follow a change of boots.
     */
    private static void applyShadowEffect(Player player, int enchantLevel) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false, false));

        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22120_(SHADOW_STEP_SPEED_UUID);
            double bonus = 0.4 + 0.2 * (enchantLevel - 1);
            speedAttr.m_22118_(new AttributeModifier(
                    SHADOW_STEP_SPEED_UUID,
                    "shadow_step_speed",
                    bonus,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            ));
        }

        syncShadowEffect((ServerPlayer) player);
    }

    /**
     * Undo path: leaves the map first so the tick resend and the target block stop, then drops the
     * speed modifier and the effect, then pushes the real gear and inventory to clients.
     */
    private static void removeShadowEffect(ServerPlayer player) {
        shadowStepPlayers.remove(player.m_20148_());

        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22120_(SHADOW_STEP_SPEED_UUID);
        }

        player.m_21195_(MobEffects.f_19609_);
        forceFullInventorySync(player);
    }

    /**
     * Hides gear from other players with the empty-equipment packet and adds three particles near
     * the feet through m_7106_.
     */
    private static void syncShadowEffect(ServerPlayer player) {
        sendEmptyEquipmentPacket(player);

        Vec3 pos = player.m_20182_().m_82520_(0, 0.1, 0);
        for (int i = 0; i < 3; i++) {
            player.m_9236_().m_7106_(
                    ParticleTypes.f_123762_,
                    pos.f_82479_ + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                    pos.f_82480_,
                    pos.f_82481_ + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                    0, 0.02, 0
            );
        }
    }

    // 恢复客户端的真实装备与背包显示（100毫秒内最多一次）
    private static void forceFullInventorySync(ServerPlayer player) {
        // A second call within 100 ms of the last one for the same player sends nothing.
        long now = System.currentTimeMillis();
        if (now - lastSyncTime.getOrDefault(player.m_20148_(), 0L) < 100) return;
        lastSyncTime.put(player.m_20148_(), now);

        // Each slot is set to its own current stack. Then real equipment, container contents and
        // the player's data, attributes and position are sent.
        Arrays.stream(EquipmentSlot.values()).forEach(slot -> {
            ItemStack stack = player.m_6844_(slot);
            player.m_8061_(slot, stack);
        });

        sendRealEquipmentPacket(player);
        syncMainInventory(player);
        syncPlayerEntity(player);
    }

    private static void syncMainInventory(ServerPlayer player) {
        // m_150443_ and m_150444_ bracket the send in try/finally, so the second call runs even if
        // building or sending the packet throws. The content packet carries the menu id, m_182424_
        // and the items with an empty carried stack. A separate packet sends the inventory's
        // f_35977_.
        AbstractContainerMenu menu = player.f_36096_;
        menu.m_150443_();
        try {
            player.f_8906_.m_9829_(new ClientboundContainerSetContentPacket(
                    menu.f_38840_,
                    menu.m_182424_(),
                    menu.m_38927_(),
                    ItemStack.f_41583_
            ));
        } finally {
            menu.m_150444_();
        }
        player.f_8906_.m_9829_(new ClientboundSetCarriedItemPacket(player.m_150109_().f_35977_));
    }

    private static void syncPlayerEntity(ServerPlayer player) {
        // The data packet is sent only when m_252804_ returns entries. Each attribute from
        // m_22170_ goes in its own update packet, and a teleport packet closes the resync.
        List<SynchedEntityData.DataValue<?>> dataEntries = player.m_20088_().m_252804_();
        if (!dataEntries.isEmpty()) {
            player.f_8906_.m_9829_(new ClientboundSetEntityDataPacket(player.m_19879_(), dataEntries));
        }

        player.m_21204_().m_22170_().forEach(attr ->
                player.f_8906_.m_9829_(new ClientboundUpdateAttributesPacket(
                        player.m_19879_(),
                        Collections.singletonList(attr)
                ))
        );

        player.f_8906_.m_9829_(new ClientboundTeleportEntityPacket(player));
    }

    // 向客户端发送空装备，隐藏玩家的装备外观
    // Sent to the players who see this one, not to the player's own client.
    private static void sendEmptyEquipmentPacket(ServerPlayer player) {
        // One empty pair per EquipmentSlot value, so every slot is blanked on the receiving
        // clients.
        List<Pair<EquipmentSlot, ItemStack>> emptyList = Arrays.stream(EquipmentSlot.values())
                .map(slot -> Pair.of(slot, ItemStack.f_41583_))
                .collect(Collectors.toList());
        ((ServerLevel) player.m_9236_()).m_7726_().m_8445_(player, new ClientboundSetEquipmentPacket(player.m_19879_(), emptyList));
    }

    /**
     * Counterpart of the empty packet, carrying each slot's current stack through the same m_8445_
     * call.
     */
    private static void sendRealEquipmentPacket(ServerPlayer player) {
        List<Pair<EquipmentSlot, ItemStack>> realList = Arrays.stream(EquipmentSlot.values())
                .map(slot -> Pair.of(slot, player.m_6844_(slot)))
                .collect(Collectors.toList());
        ((ServerLevel) player.m_9236_()).m_7726_().m_8445_(player, new ClientboundSetEquipmentPacket(player.m_19879_(), realList));
    }

    /**
     * Last time each player was hurt, in wall-clock milliseconds. It is written at the end of
     * onLivingHurt and read by handleNaturalRegeneration.
     */
    private static final Map<UUID, Long> lastDamageTimeMap = new ConcurrentHashMap<>();
    private static final Map<UUID, SimplePair<Long, Float>> lastAttackData = new ConcurrentHashMap<>();
    private static final Map<UUID, Boolean> SHADOW_STEP_PLAYERS = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<EquipmentSlot, ItemStack>> originalEquipment = new HashMap<>();
    /**
     * Last hurt time for every living entity by UUID, in wall-clock milliseconds. handleTimeSlash
     * reads it before onLivingHurt overwrites it on the same hit.
     */
    private static final Map<UUID, Long> lastDamageReceivedTime = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<EquipmentSlot, ItemStack>> originalEquipmentMap = new ConcurrentHashMap<>();

    // 自然再生：8秒未受伤后持续回复生命
    private static void handleNaturalRegeneration(Player player) {
        // Natural Regeneration: reads the armour item at inventory index 2 through m_36052_ and
        // heals 1 on every call once more than 8000 ms have passed since the last recorded hurt. A
        // player never hurt has no entry, and the default of 0 puts them past the window at once.
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.NATURAL_REGENERATION.get(), chestplate);

        if (level > 0) {
            long lastDamageTime = lastDamageTimeMap.getOrDefault(player.m_20148_(), 0L);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastDamageTime > 8000) {
                player.m_5634_(1.0f);
            }
        }
    }

    // 时光斩：目标超过2秒未受伤时，按其速度将其拉回到过去的位置并追加伤害
    private static void handleTimeSlash(LivingHurtEvent event) {
        // Time Slash: fires only when the target has a recorded hurt time more than 2000 ms old,
        // so the very first hit on an entity never fires. Levels 1 to 3 pick a look-back and +2,
        // +4 or +6 damage; any other level does nothing.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.TIME_SLASH.get(), weapon);

        if (level <= 0) return;

        LivingEntity target = event.getEntity();
        UUID targetUUID = target.m_20148_();
        long currentTime = System.currentTimeMillis();
        Long lastDamageTime = lastDamageReceivedTime.get(targetUUID);

        if (lastDamageTime == null || currentTime - lastDamageTime <= 2000) return;

        int timeAgoSeconds;
        int extraDamage;
        switch (level) {
            case 1:
                timeAgoSeconds = 2;
                extraDamage = 2;
                break;
            case 2:
                timeAgoSeconds = 3;
                extraDamage = 4;
                break;
            case 3:
                timeAgoSeconds = 4;
                extraDamage = 6;
                break;
            default:
                return;
        }

        // The target moves back along its current motion times 30 per look-back second. At level
        // 1, motion (0.1, 0, 0) times 60 moves it 6 blocks toward -x.
        Vec3 pastPos = target.m_20182_().m_82546_(target.m_20184_().m_82490_(timeAgoSeconds * 30));
        target.m_6021_(pastPos.f_82479_, pastPos.f_82480_, pastPos.f_82481_);
        event.setAmount(event.getAmount() + extraDamage);
    }

    /**
     * Winter Chill: gives the target one effect for 200 ticks at amplifier level - 1. It then
     * tries 3 times per level to place Blocks.f_50125_ on a random column in the 3x3 at the
     * target's foot level. Repeated columns and spots failing m_46859_ place nothing, so level 2
     * places at most 6 blocks.
     */
    private static void handleWinterChill(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.WINTER_CHILL.get(), weapon);

        if (level <= 0) return;


        LivingEntity target = event.getEntity();
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, level - 1, false, true));

        int snowCount = 3 * level;
        for (int i = 0; i < snowCount; i++) {
            BlockPos pos = target.m_20183_().m_7918_(
                    player.m_217043_().m_188503_(3) - 1,
                    0,
                    player.m_217043_().m_188503_(3) - 1
            );
            if (target.m_9236_().m_46859_(pos)) {
                target.m_9236_().m_46597_(pos, Blocks.f_50125_.m_49966_());
            }
        }
    }

    /**
     * Radiance: reads the armour item at inventory index 3. On every call, each live Monster
     * within 3 of the player's box is moved away, and the player gets one effect for 100 ticks at
     * amplifier 0.
     */
    private static void handleRadiance(Player player) {
        ItemStack helmet = player.m_150109_().m_36052_(3);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.RADIANCE.get(), helmet);

        if (level > 0) {

            List<LivingEntity> entities = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    player.m_20191_().m_82400_(3),
                    e -> e instanceof Monster && e.m_6084_() // 仅限 Monster
            );

            for (LivingEntity entity : entities) {

                // Only the x and z parts of a vector of length 3 are applied, so a monster at a
                // different height moves less than 3 blocks sideways.
                Vec3 awayDir = entity.m_20182_().m_82546_(player.m_20182_())
                        .m_82541_()
                        .m_82490_(3);
                entity.m_6021_(
                        entity.m_20185_() + awayDir.f_82479_,
                        entity.m_20186_(),
                        entity.m_20189_() + awayDir.f_82481_
                );
            }


            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19619_,
                    100,
                    0,
                    false,
                    false
            ));
        }
    }
    /**
     * Life Steal: heals 10% of the current amount per level, rounded. 7 at level 2 gives
     * round(1.4) = 1, and at level 1 any amount below 5 rounds to 0.
     */
    private static void handleLifeSteal(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;


        ItemStack weapon = player.m_21205_();
        int lifeStealLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.LIFE_STEAL.get(),
                weapon
        );

        if (lifeStealLevel > 0) {
            float healAmount = event.getAmount() * (0.1f * lifeStealLevel);
            player.m_5634_(Math.round(healAmount));
        }
    }

    /**
     * Critical Strike: chance 0.25 per level (0.5 at level 2, certain from level 4) to triple the
     * current amount.
     */
    private static void handleCriticalStrike(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int criticalLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.CRITICAL_STRIKE.get(),
                weapon
        );

        if (criticalLevel > 0) {

            float chance = 0.25f + 0.25f * (criticalLevel - 1);

            if (player.m_217043_().m_188501_() < chance) {

                event.setAmount(event.getAmount() * 3.0f);
            }
        }
    }
    /**
     * Soul Strike: adds 1% of the target's m_21233_ per level, rounded; a 200 maximum at level 3
     * adds 6.
     */
    private static void handleSoulStrike(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int soulStrikeLevel = EnchantmentHelper.m_44843_(
                MyMoreEnchantments.SOUL_STRIKE.get(),
                weapon
        );

        if (soulStrikeLevel > 0) {

            float maxHealth = event.getEntity().m_21233_();


            float extraDamage = maxHealth * (0.01f * soulStrikeLevel);


            event.setAmount(event.getAmount() + Math.round(extraDamage));
        }
    }

    /**
     * Fortitude: sums the level over the items from m_6168_ and subtracts the total flat from the
     * current amount, so two pieces at level 2 turn 10 into 6.
     */
    private static void handleFortitude(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;


        int fortitudeLevel = 0;
        for (ItemStack stack : player.m_6168_()) {
            fortitudeLevel += EnchantmentHelper.m_44843_(
                    MyMoreEnchantments.FORTITUDE.get(),
                    stack
            );
        }

        if(fortitudeLevel > 0) {

            float damage = event.getAmount();
            float reducedAmount = damage - fortitudeLevel;

            event.setAmount(reducedAmount);
        }
    }



    /**
     * Vent Fury: when a player with the enchantment on any m_20158_ item is hurt, a burst is built
     * from four enchantments summed across those items. The incoming hurt itself is left
     * unchanged.
     */
    private static void handleVentFury(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!hasEnchantment(player, MyMoreEnchantments.VENT_FURY.get())) return;

        Map<Enchantment, Integer> enchantLevels = new HashMap<>();
        for (ItemStack stack : player.m_20158_()) {
            for (Enchantment ench : Arrays.asList(
                    MyMoreEnchantments.ALL_MAGIC.get(),
                    MyMoreEnchantments.SOUL_STRIKE.get(),
                    MyMoreEnchantments.CRITICAL_STRIKE.get(),
                    MyMoreEnchantments.LIFE_STEAL.get()
            )) {
                int level = EnchantmentHelper.m_44843_(ench, stack);
                enchantLevels.put(ench, enchantLevels.getOrDefault(ench, 0) + level);
            }
        }

        float baseDamage = 2;


        int allMagicLevel = enchantLevels.getOrDefault(MyMoreEnchantments.ALL_MAGIC.get(), 0);
        baseDamage += allMagicLevel * 2;


        int soulStrikeLevel = enchantLevels.getOrDefault(MyMoreEnchantments.SOUL_STRIKE.get(), 0);
        if (soulStrikeLevel > 0) {
            baseDamage += event.getEntity().m_21233_() * (0.01f * soulStrikeLevel);
        }


        int criticalLevel = enchantLevels.getOrDefault(MyMoreEnchantments.CRITICAL_STRIKE.get(), 0);
        if (criticalLevel > 0 &&player.m_217043_().m_188501_() < (0.25f + 0.25f * (criticalLevel - 1))) {
            baseDamage *= 3;
        }


        applyVentFuryDamage(player, baseDamage);


        // 对周围实体再造成一次伤害并击退
        List<Entity> entities = player.m_9236_().m_6249_(
                player,
                player.m_20191_().m_82400_(3),
                e -> e != player && e instanceof LivingEntity
        );
        // Second hit on each entity, with knockback of half the unit vector from the player on x
        // and z and 0.1 upward. The burst is 2 plus 2 per All Magic level and 1% of the player's
        // m_21233_ per Soul Strike level, tripled on a Critical roll. All Magic 1 plus Life Steal
        // 1 deals 4 twice and heals 0.8.
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.m_6469_(player.m_269291_().m_269425_(), baseDamage);
                Vec3 direction = livingEntity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                livingEntity.m_5997_(direction.f_82479_ * 0.5, 0.1, direction.f_82481_ * 0.5);
            }
        }


        int lifeStealLevel = enchantLevels.getOrDefault(MyMoreEnchantments.LIFE_STEAL.get(), 0);
        if (lifeStealLevel > 0) {
            player.m_5634_(baseDamage * (0.2f * lifeStealLevel));
        }
    }

    /**
     * True once any item from m_20158_ has the enchantment above level 0.
     */
    private static boolean hasEnchantment(Player player, Enchantment enchantment) {
        for (ItemStack stack : player.m_20158_()) {
            if (EnchantmentHelper.m_44843_(enchantment, stack) > 0) return true;
        }
        return false;
    }

    /**
     * Hits every other living entity within 3 of the player's box and adds particles at each. The
     * sound plays once, on the first target. A final burst appears at the player even when nothing
     * was hit.
     */
    private static void applyVentFuryDamage(Player player, float damage) {
        AABB area = player.m_20191_().m_82400_(3);
        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                e -> e != player
        );

        boolean effectsPlayed = false;
        for (LivingEntity entity : entities) {
            entity.m_6469_(player.m_269291_().m_269425_(), damage);


            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                // 每个实体都产生粒子
                serverLevel.m_8767_(
                        ParticleTypes.f_123744_,
                        entity.m_20185_(),
                        entity.m_20186_() + 0.5,
                        entity.m_20189_(),
                        5,
                        0.3, 0.3, 0.3,
                        0.05
                );
            }


            if (!effectsPlayed && player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_6263_(
                        null,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        SoundEvents.f_11705_,
                        SoundSource.PLAYERS,
                        1.0f,
                        0.8f + player.m_217043_().m_188501_() * 0.4f
                );
                effectsPlayed = true; // 只播放一次
            }
        }

        // 总粒子效果
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123756_,
                    player.m_20185_(),
                    player.m_20186_() + 1,
                    player.m_20189_(),
                    10,
                    0.5, 0.5, 0.5,
                    0.2
            );
        }
    }

    /**
     * Dodge: sums the level over m_6168_ items for a chance of 4% per level (3 levels give 12%). A
     * successful roll cancels the hurt whatever follows, then looks for a landing spot.
     */
    private static void handleDodge(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        int dodgeLevel = 0;
        for (ItemStack stack : player.m_6168_()) {
            dodgeLevel += EnchantmentHelper.m_44843_(
                    MyMoreEnchantments.DODGE.get(),
                    stack
            );
        }


        if (dodgeLevel <= 0 || player.m_217043_().m_188501_() >= 0.04f * dodgeLevel) {
            return;
        }

        event.setCanceled(true);

        Vec3 originalPos = player.m_20182_();
        Level level = player.m_9236_();
        boolean foundSafeSpot = false;
        double targetX = 0, targetY = 0, targetZ = 0;
        // startY is the integer part of the player's y. Up to five random columns (offsets -1 to
        // 1, the current one included) are each scanned from 3 below to 3 above it, and the first
        // position passing isSafePosition wins.
        int startY = (int) originalPos.f_82480_;

        // 随机尝试5次寻找安全位置
        for (int attempts = 0; attempts < 5 && !foundSafeSpot; attempts++) {
            // 生成随机水平偏移（-1/0/1）
            int deltaX = player.m_217043_().m_188503_(3) - 1;
            int deltaZ = player.m_217043_().m_188503_(3) - 1;

            targetX = originalPos.f_82479_ + deltaX;
            targetZ = originalPos.f_82481_ + deltaZ;

            // 转换为方块坐标
            int blockX = (int) Math.floor(targetX);
            int blockZ = (int) Math.floor(targetZ);

            // 寻找安全Y位置（玩家上下3格）
            for (int yOffset = 0; yOffset <= 6; yOffset++) {
                int currentY = startY - 3 + yOffset;
                BlockPos checkPos = new BlockPos(blockX, currentY, blockZ);

                if (isSafePosition(level, checkPos)) {
                    // Only y snaps to the block; x and z keep the player's fraction. From (10.3,
                    // 64.0, 5.7) with offsets (1, -1), the player lands at (11.3, y, 4.7).
                    targetY = currentY;
                    foundSafeSpot = true;
                    break;
                }
            }
        }

        if (foundSafeSpot) {
            // 出发点粒子
            if (!level.f_46443_) {
                ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_123796_,
                        originalPos.f_82479_,
                        originalPos.f_82480_ + 1,
                        originalPos.f_82481_,
                        10,
                        0.4, 0.4, 0.4,
                        0.1
                );
            }

            // 执行传送
            player.m_6021_(targetX, targetY, targetZ);

            // 到达点粒子
            if (!level.f_46443_) {
                ((ServerLevel) level).m_8767_(
                        ParticleTypes.f_175830_,
                        targetX, targetY + 1, targetZ,
                        20,
                        0.9, 0.9, 0.9,
                        0.2
                );
            }
        } else {
            // When no spot is found, the player is teleported to the position it already holds.
            player.m_6021_(originalPos.m_7096_(), originalPos.m_7098_(), originalPos.m_7094_());
        }
    }

    /**
     * A position passes when the block below passes m_280296_ or is a LiquidBlockContainer, and
     * both this block and the one above pass m_60795_ or hold a fluid in FluidTags.f_13131_.
     */
    private static boolean isSafePosition(Level level, BlockPos pos) {
        BlockState currentBlock = level.m_8055_(pos);
        BlockState belowBlock = level.m_8055_(pos.m_7495_());
        BlockState aboveBlock = level.m_8055_(pos.m_7494_());

        boolean canStand = belowBlock.m_280296_() || belowBlock.m_60734_() instanceof LiquidBlockContainer;
        boolean isBodyPassable = currentBlock.m_60795_() || currentBlock.m_60819_().m_205070_(FluidTags.f_13131_);
        boolean isHeadClear = aboveBlock.m_60795_() || aboveBlock.m_60819_().m_205070_(FluidTags.f_13131_);

        return canStand && isBodyPassable && isHeadClear;
    }

    /**
     * Holy Protection max-health modifier id.
     */
    private static final UUID HOLY_PROTECTION_HEALTH_UUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345678");

    // 圣洁护佑（每级+2生命上限）
    private static void handleHolyProtection(Player player) {
        // Holy Protection: +2 max health per level summed over m_6168_ items. The modifier is
        // removed and re-added on every call, so removing a piece lowers the bonus on the next
        // tick. Three pieces at level 2 give +12.
        int holyProtectionLevel = 0;
        for (ItemStack stack : player.m_6168_()) {
            holyProtectionLevel += EnchantmentHelper.m_44843_(
                    MyMoreEnchantments.HOLY_PROTECTION.get(),
                    stack
            );
        }

        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22120_(HOLY_PROTECTION_HEALTH_UUID);
            if (holyProtectionLevel > 0) {
                AttributeModifier healthModifier = new AttributeModifier(
                        HOLY_PROTECTION_HEALTH_UUID,
                        "mme.holy_protection_health",
                        holyProtectionLevel * 2,
                        AttributeModifier.Operation.ADDITION
                );
                maxHealth.m_22118_(healthModifier);
            }
        }
    }

    // 万法加身（按等级降低生命上限并提升攻击伤害）
    private static void handleAllMagic(Player player) {
        // All Magic: each item adds a fixed pair by its own level: -6/+2, -8/+4 or -10/+6 to
        // health and attack damage for levels 1 to 3; other levels add nothing. Items at levels 1
        // and 3 give -16 health and +8 damage.
        int totalHealthPenalty = 0;
        double totalDamageBoost = 0;

        for (ItemStack stack : player.m_6168_()) {
            int level = EnchantmentHelper.m_44843_(
                    MyMoreEnchantments.ALL_MAGIC.get(),
                    stack
            );

            switch (level) {
                case 1:
                    totalHealthPenalty -= 6;
                    totalDamageBoost += 2;
                    break;
                case 2:
                    totalHealthPenalty -= 8;
                    totalDamageBoost += 4;
                    break;
                case 3:
                    totalHealthPenalty -= 10;
                    totalDamageBoost += 6;
                    break;
                default:
                    break;
            }
        }

        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
        AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);

        // Ids are parsed from constant strings on every call, so the same ids are removed and
        // re-added each tick. Both modifiers come back only when something was summed.
        UUID healthModifierUUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345679");
        UUID damageModifierUUID = UUID.fromString("a1b2c3d4-1234-5678-9abc-def012345680");

        if (maxHealth != null) maxHealth.m_22120_(healthModifierUUID);
        if (attackDamage != null) attackDamage.m_22120_(damageModifierUUID);

        if (totalHealthPenalty < 0 || totalDamageBoost > 0) {
            if (maxHealth != null) {
                AttributeModifier healthModifier = new AttributeModifier(
                        healthModifierUUID,
                        "me.all_magic_health",
                        totalHealthPenalty,
                        AttributeModifier.Operation.ADDITION
                );
                maxHealth.m_22118_(healthModifier);
            }
            if (attackDamage != null) {
                AttributeModifier damageModifier = new AttributeModifier(
                        damageModifierUUID,
                        "me.all_magic_damage",
                        totalDamageBoost,
                        AttributeModifier.Operation.ADDITION
                );
                attackDamage.m_22118_(damageModifier);
            }
        }
    }

    // 制裁：目标生命高于一半时增伤；审判：目标生命不高于一半时增伤
    private static void handleSanction(LivingHurtEvent event) {
        // Sanction and Judgment share the multiplier 1.4 + 0.4 per extra level (2.2 at level 3)
        // but split on the target's health before this hit. Sanction applies above half the
        // maximum; Judgment applies at or below it.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.SANCTION.get(), weapon);
        if (level <= 0 || event.getEntity().m_21223_() <= event.getEntity().m_21233_() / 2) return;
        float multiplier = 1 + 0.4f + (level - 1) * 0.4f;
        event.setAmount(event.getAmount() * multiplier);
    }

    /**
     * Judgment covers health at or below half the maximum; with a maximum of 20, health 10 takes
     * Judgment and 10.5 takes Sanction.
     */
    private static void handleJudgment(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.JUDGMENT.get(), weapon);
        if (level <= 0 || event.getEntity().m_21223_() > event.getEntity().m_21233_() / 2) return;
        float multiplier = 1 + 0.4f + (level - 1) * 0.4f;
        event.setAmount(event.getAmount() * multiplier);
    }


    /**
     * Per player, the damage each Legacy item had when handleLegacy last saw it, keyed by identity
     * hash code. The whole inner map is replaced on every call, so items no longer worn drop out.
     */
    private static final Map<UUID, Map<Integer, Integer>> legacyDamageMap = new ConcurrentHashMap<>();

    /**
     * Legacy: compares each worn Legacy item's damage with the value stored on the previous call
     * and gives +2 max health per summed LegacyStacks.
     */
    private static void handleLegacy(Player player) {
        int totalStacks = 0;
        Map<Integer, Integer> currentDamageMap = new HashMap<>();

        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_41619_()) continue;
            if (EnchantmentHelper.m_44843_(MyMoreEnchantments.LEGACY.get(), stack) <= 0) continue;

            CompoundTag tag = stack.m_41784_();
            int stackHash = System.identityHashCode(stack);
            // An item seen for the first time, including a new ItemStack object for the same item,
            // uses its current damage as the baseline, so nothing happens that call.
            int lastDamage = legacyDamageMap.getOrDefault(player.m_20148_(), new HashMap<>())
                    .getOrDefault(stackHash, stack.m_41773_());
            int currentDamage = stack.m_41773_();

            currentDamageMap.put(stackHash, currentDamage);

            // A rise that reaches m_41776_ - 1 resets the damage to 0 and adds a stack, the same
            // save onLivingDamage performs.
            if (currentDamage > lastDamage && currentDamage >= stack.m_41776_() - 1) {
                // 防破坏逻辑
                stack.m_41721_(0);
                currentDamage = 0;
                int stacks = tag.m_128451_("LegacyStacks") + 1;
                tag.m_128405_("LegacyStacks", stacks);
                stack.m_41751_(tag);
                currentDamageMap.put(stackHash, 0);
            } else if (currentDamage > lastDamage) {

                // A smaller rise is applied a second time, so going from 10 to 13 sets the damage
                // to 16, and the stored baseline becomes 16.
                int actualLoss = currentDamage - lastDamage;
                stack.m_41721_(currentDamage + actualLoss);
                currentDamage = stack.m_41773_();
                currentDamageMap.put(stackHash, currentDamage);
            }

            totalStacks += tag.m_128451_("LegacyStacks");
        }


        // Replacing the map, rather than merging into it, keeps only the items present on this
        // call.
        legacyDamageMap.put(player.m_20148_(), currentDamageMap);

        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            healthAttr.m_22120_(LEGACY_HEALTH_UUID);
            if (totalStacks > 0) {
                AttributeModifier modifier = new AttributeModifier(
                        LEGACY_HEALTH_UUID,
                        "legacy_health_boost",
                        totalStacks * 2.0,
                        AttributeModifier.Operation.ADDITION
                );
                if (!healthAttr.m_22109_(modifier)) {
                    healthAttr.m_22118_(modifier);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        handleVengeance(event);
    }


    /**
     * Vengeance: fires on the server when the incoming amount is at least the player's current
     * health and the armour item at inventory index 2 has the enchantment.
     */
    private static void handleVengeance(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;


        if (player.m_9236_().m_5776_()) return;

        // 检查是否满足触发条件
        if (event.getAmount() < player.m_21223_()) return;

        ItemStack chestplate = player.m_150109_().m_36052_(2);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.VENGEANCE.get(), chestplate);

        if (level <= 0) return;

        // Skipped while the chestplate's item is on cooldown; the cooldown set below is 45 * 20 =
        // 900 ticks.
        if (player.m_36335_().m_41519_(chestplate.m_41720_())) return;


        event.setAmount(0);
        float healAmount = 4.0f + (level * 2.0f);
        player.m_21153_(player.m_21223_() + healAmount);


        ((ServerLevel) player.m_9236_()).m_8767_(
                ParticleTypes.f_123812_,
                player.m_20185_(),
                player.m_20186_() + 1,
                player.m_20189_(),
                0, 1.0, 0.0, 0.0, 1.0
        );


        // The hurt becomes 0, the player heals 4 + 2 per level, and every other living entity
        // within 3 + level takes 5 + 5 per level with knockback 1 + 0.5 per level. Level 2 heals 8
        // and deals 15 in a radius of 5.
        float damage = 5.0f + (level * 5.0f);
        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(3.0 + level),
                e -> e != player
        );
        entities.forEach(target -> {
            target.m_6469_(player.m_269291_().m_269425_(), damage);
            target.m_147240_(1.0 + level * 0.5, player.m_20185_() - target.m_20185_(), player.m_20189_() - target.m_20189_());
        });


        // The chestplate then loses 8 + 4 per level durability, 16 at level 2.
        chestplate.m_41622_(8 + level * 4, player, p -> p.m_21166_(EquipmentSlot.CHEST));
        player.m_36335_().m_41524_(chestplate.m_41720_(), 45 * 20);
    }


    /**
     * Shield Reflect: on each block with an item from m_21211_ that has the enchantment, heals 2
     * and pushes every other living entity within 3 away from the player, 1.5 times the direction
     * on x and z and 0.5 upward.
     */
    private static void handleShieldReflect(ShieldBlockEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;


        ItemStack shield = player.m_21211_();
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.SHIELD_REFLECT.get(), shield);

        if (level <= 0) return;


        player.m_5634_(2.0f);


        List<LivingEntity> entities = player.m_9236_().m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(3),
                e -> e != player
        );
        for (LivingEntity entity : entities) {
            Vec3 direction = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            entity.m_5997_(direction.f_82479_ * 1.5, 0.5, direction.f_82481_ * 1.5);
        }
    }

    /**
     * Mercy: each item adds 2% of the attacker's own m_21233_ per level to a multiplier. A
     * 20-health player with one level-1 item multiplies the hit by 1.4, and a 40-health player at
     * level 2 by 2.6.
     */
    private static void handleMercy(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        float bonus = 0;
        for (ItemStack stack : player.m_6168_()) {
            int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.MERCY.get(), stack);
            bonus += player.m_21233_() * 0.02f * level;
        }

        if (bonus > 0) {
            event.setAmount(event.getAmount() * (1 + bonus));
        }
    }


    /**
     * Supremacy: reads the armour item at inventory index 3. While the enchantment is present, it
     * keeps a flat +1.0 modifier on Attributes.f_22278_, removed and re-added on every call, and
     * strips every effect accepted by isBadEffect.
     */
    private static void handleSupremacy(Player player) {
        ItemStack helmet = player.m_150109_().m_36052_(3);
        int level = EnchantmentHelper.m_44843_(MyMoreEnchantments.SUPREMACY.get(), helmet);

        AttributeInstance knockbackAttr = player.m_21051_(Attributes.f_22278_);
        if (knockbackAttr != null) {
            knockbackAttr.m_22120_(SUPREMACY_KNOCKBACK_UUID);
            if (level > 0) {
                knockbackAttr.m_22118_(new AttributeModifier(
                        SUPREMACY_KNOCKBACK_UUID,
                        "supremacy_knockback",
                        1.0,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }

        if (level > 0) {
            List<MobEffect> toRemove = player.m_21220_().stream()
                    .map(MobEffectInstance::m_19544_)
                    .filter(EnchantmentHandler::isBadEffect)
                    .collect(Collectors.toList());
            toRemove.forEach(player::m_21195_);
        }
    }

    /**
     * The eight effects Supremacy strips; adding one here makes it removed on every tick while the
     * helmet is worn.
     */
    private static boolean isBadEffect(MobEffect effect) {
        return effect == MobEffects.f_19614_ ||
                effect == MobEffects.f_19615_ ||
                effect == MobEffects.f_19610_ ||
                effect == MobEffects.f_19613_ ||
                effect == MobEffects.f_19612_ ||
                effect == MobEffects.f_19620_ ||
                effect == MobEffects.f_216964_ ||
                effect == MobEffects.f_19604_;
    }
}
