/*
 * Turns MobEffects.f_19619_ into periodic damage for entities whose m_6336_() is MobType.f_21641_.
 * When the effect is added, its source is remembered in GLOWING_SOURCES. On each tick an affected
 * entity advances a counter in its persistent data, and on every 20th tick it takes 2.0 damage
 * credited to that source and shows particles. Once the effect is gone, the counter and the map
 * entry are dropped together.
 */
package com.example.mymoreenchantments.jizhi.SA;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlowingEffectDamageHandler {
    private static final String TIMER_TAG = "GlowingDamageTimer";
    /**
     * Weak keys let unloaded or dead entities drop out without explicit removal. Synchronized,
     * since the client and the integrated server tick on separate threads.
     */
    private static final Map<LivingEntity, Entity> GLOWING_SOURCES = Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance().m_19544_() == MobEffects.f_19619_) {
            // A repeat application overwrites the stored source, so damage is credited to the
            // latest one; the stored source may be null.
            GLOWING_SOURCES.put(event.getEntity(), event.getEffectSource());
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_6336_() != MobType.f_21641_) return;

        if (entity.m_21023_(MobEffects.f_19619_)) {
            CompoundTag data = entity.getPersistentData();
            // The stored count grows by one per tick: a stored 19 becomes 20 here, fires, and 0 is
            // written back, so damage lands on every 20th tick.
            int timer = data.m_128451_(TIMER_TAG) + 1;

            // The recorded source fills both arguments of m_269104_, and m_269425_() is used when
            // none was recorded. The ServerLevel cast for the particles is reached only when
            // m_5776_() is false.
            if (timer >= 20) { // 每秒触发
                // 获取效果来源
                Entity source = GLOWING_SOURCES.getOrDefault(entity, null);

                // 创建统一伤害源
                DamageSource damageSource = source != null ?
                        entity.m_9236_().m_269111_().m_269104_(source, source) :
                        entity.m_9236_().m_269111_().m_269425_();

                // 造成魔法伤害（绕过护甲）
                entity.m_6469_(damageSource, 2.0F);

                // 发光粒子效果
                if (!entity.m_9236_().m_5776_()) {
                    ((ServerLevel) entity.m_9236_()).m_8767_(
                            ParticleTypes.f_175830_,
                            entity.m_20185_(), entity.m_20186_() + entity.m_20206_()/2, entity.m_20189_(),
                            32, 0.5, 0.5, 0.5, 0.2
                    );
                }

                timer = 0;
            }
            data.m_128405_(TIMER_TAG, timer);
        } else {
            // Clearing both here means a later application starts with a fresh counter and a newly
            // recorded source.
            entity.getPersistentData().m_128473_(TIMER_TAG);
            GLOWING_SOURCES.remove(entity);
        }
    }
}
