/*
 * Gives an enderman a chance, each time it hurts an entity, to move its victim to a random nearby
 * spot. onEntityHurt filters by attacker type and rolls the chance. attemptTeleport samples up to
 * MAX_ATTEMPTS points around the victim and moves it to the first one that isSafePosition accepts,
 * and playTeleportEffects adds particles and a sound. The move is limited to one side by the
 * f_46443_ check, but the effects run whenever the roll succeeds, even if no safe spot was found.
 */
package com.example.mymoreenchantments.jizhi.enderman;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme")
public class EnderManTeleportHandler {
    /**
     * Multiplies a random factor in attemptTeleport; a factor of 0.5 puts the sample 6.5 blocks
     * away horizontally.
     */
    private static final double RADIUS = 13.0; // 传送半径
    private static final int MAX_ATTEMPTS = 10; // 最大尝试次数

    // 监听实体受伤事件（EnderMan攻击其他实体时触发）
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // 验证攻击来源为EnderMan
        if (!(event.getSource().m_7639_() instanceof EnderMan enderman)) {
            return;
        }

        // 获取被攻击的实体
        Entity target = event.getEntity();

        // 30%概率触发传送技能
        if (enderman.m_217043_().m_188501_() < 0.3f) {
            // 在服务端执行瞬移
            if (!enderman.m_9236_().f_46443_) {
                attemptTeleport(target);
            }

            // 播放特效
            playTeleportEffects(enderman, target);
        }
    }

    // 服务端执行瞬移逻辑
    private static void attemptTeleport(Entity target) {
        Level world = target.m_9236_();
        Vec3 originalPos = target.m_20182_();

        // 尝试在半径内找到安全落点
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            // 随机生成目标坐标
            double angle = world.f_46441_.m_188500_() * 2 * Math.PI;
            // Angle and distance pick a point in a disc around the victim: with angle 0 and
            // distance 6.5, X grows by 6.5 and Z is unchanged.
            double distance = world.f_46441_.m_188500_() * RADIUS;
            double targetX = originalPos.f_82479_ + distance * Math.cos(angle);
            double targetZ = originalPos.f_82481_ + distance * Math.sin(angle);
            // The vertical offset is (r - 0.5) * 2, so r = 0.25 gives a sample half a block below
            // the victim.
            double targetY = originalPos.f_82480_ + (world.f_46441_.m_188500_() - 0.5) * 2; // 垂直范围±1

            BlockPos newPos = BlockPos.m_274561_(targetX, targetY, targetZ);

            // 检查目标位置是否安全（可站立且无方块阻挡）
            if (isSafePosition(world, newPos)) {
                // 执行瞬移（实体与玩家分开处理）
                if (target instanceof Player player) {
                    // Only Y is snapped to the block coordinate; X and Z keep their sampled
                    // fractions.
                    player.m_6021_(targetX, newPos.m_123342_(), targetZ);
                } else {
                    // 非玩家实体使用通用传送方法
                    target.m_6021_(targetX, newPos.m_123342_(), targetZ);
                }
                // Stops at the first accepted spot; if all ten attempts fail, the victim stays
                // where it was.
                return;
            }
        }
    }

    // 检查目标位置是否安全
    private static boolean isSafePosition(Level world, BlockPos pos) {
        // 安全条件：脚下不是空气，自身和头顶为空气
        return world.m_8055_(pos).m_60795_() &&
                !world.m_8055_(pos.m_7495_()).m_60795_() &&
                world.m_8055_(pos.m_7494_()).m_60795_();
    }

    // 播放传送特效
    private static void playTeleportEffects(Entity source, Entity target) {
        Level world = source.m_9236_();

        // Particles are sent only from a ServerLevel, but the sound below plays on whichever side
        // this runs.
        if (world instanceof ServerLevel serverWorld) {
            // 服务端在目标处生成粒子
            serverWorld.m_8767_(
                    ParticleTypes.f_123760_,
                    target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    30, 0.5, 0.5, 0.5, 0.1
            );
        }

        // 在末影人位置播放音效
        world.m_6263_(
                null,
                source.m_20185_(), source.m_20186_(), source.m_20189_(),
                SoundEvents.f_11852_,
                SoundSource.HOSTILE,
                1.2f, 1.2f
        );
    }
}
