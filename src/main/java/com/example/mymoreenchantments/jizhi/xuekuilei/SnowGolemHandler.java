/*
 * Adds a chilling hit to snowballs thrown by snow golems. onSnowballHit narrows the impact event
 * to a Snowball whose owner is a SnowGolem and which hit a LivingEntity. On a 0.35f roll it then
 * deals 2.0 damage and applies two effects, and in a ServerLevel it also shows particles and plays
 * a sound at the hit point. The event is never cancelled, so the snowball's own impact still goes
 * ahead.
 */
package com.example.mymoreenchantments.jizhi.xuekuilei;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "mme",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class SnowGolemHandler {
    @SubscribeEvent
    public static void onSnowballHit(ProjectileImpactEvent event) {
        // 只处理雪球投射物
        if (!(event.getProjectile() instanceof Snowball snowball)) return;

        // 仅处理由雪傀儡发射的雪球
        Entity shooter = snowball.m_19749_();
        // This check is what makes the later (LivingEntity) cast of shooter valid.
        if (!(shooter instanceof SnowGolem)) return;

        // 仅处理实体命中（跳过方块）
        if (event.getRayTraceResult().m_6662_() != HitResult.Type.ENTITY) return;

        // 提取被命中的实体
        Entity targetEntity = ((EntityHitResult) event.getRayTraceResult()).m_82443_();
        if (!(targetEntity instanceof LivingEntity target)) return;

        // 随机触发严寒效果（35%概率）
        if (snowball.m_9236_().f_46441_.m_188501_() < 0.35f) {
            // 造成基础伤害
            DamageSource damageSource = target.m_269291_().m_269299_(snowball, (LivingEntity) shooter);
            // The damage source passes the snowball and the golem to m_269299_, and this 2.0f is
            // dealt on top of whatever the snowball's normal impact does.
            target.m_6469_(damageSource, 2.0f);
            // 施加两种状态效果（各2秒）
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 0, false, true));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0, false, true));

            // 带缩放的粒子效果（四周扩散）
            if (snowball.m_9236_() instanceof ServerLevel serverWorld) {
                Vec3 hitPos = event.getRayTraceResult().m_82450_();
                serverWorld.m_8767_(
                        ParticleTypes.f_175821_,
                        hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,  // 命中位置
                        32,                            // 粒子数量
                        0.4, 0.4, 0.4,                // X/Y/Z轴扩散范围（实现四周扩散）
                        0.2                           // 速度缩放（控制扩散快慢）
                );

                // 带音量和频率变化的音效
                serverWorld.m_6263_(
                        null,
                        hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
                        SoundEvents.f_11983_,  // 音效类型
                        SoundSource.BLOCKS,
                        2.4f,                       // 音量（值越大声音越响）
                        1.2f                       // 音调（值越高越尖锐）
                );
            }
        }
    }
}
