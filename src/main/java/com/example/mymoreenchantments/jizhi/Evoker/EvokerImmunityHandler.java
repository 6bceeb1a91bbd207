/*
 * Handles each LivingDamageEvent on an Evoker: when the hit would leave m_21223_() at or below
 * zero and m_217043_().m_188501_() is below 0.5f, the damage is cancelled and up to 12 is added
 * back; the entity event and sound are sent only where f_46443_ is false.
 */
package com.example.mymoreenchantments.jizhi.Evoker;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme")
public class EvokerImmunityHandler {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Evoker evoker) {
            // 计算预估血量：当前血量 - 受到伤害
            float remainingHealth = evoker.m_21223_() - event.getAmount();

            // 仅在实际血量即将归零时触发
            if (remainingHealth <= 0 &&
                    evoker.m_217043_().m_188501_() < 0.5f) {  // 50%概率

                // 取消伤害事件
                event.setCanceled(true);

                // 应用治疗（最大12血量）
                float healAmount = Math.min(12, evoker.m_21233_() - evoker.m_21223_());
                // The min keeps the sum at or below m_21233_(): with values 24 and 20 it adds 4,
                // and with 24 and 5 it adds 12 to reach 17.
                evoker.m_21153_(evoker.m_21223_() + healAmount);

                // 光环动画通知
                if (!evoker.m_9236_().f_46443_) {
                    evoker.m_9236_().m_7605_(evoker, (byte)35); // 标准图腾动画ID
                    evoker.m_5496_(SoundEvents.f_12513_, 1.2F, 1.2F); // 音调略高
                }
            }
        }
    }
}
