package com.example.mymoreenchantments.jizhi.doublejump;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Server side of the double jump: a player in the air gets one more upward jump.
 */
public class DoubleJumpHandler {
    // 原版跳跃力度
    private static final double JUMP_POWER = 0.42;

    /**
     * Acts once per call and never checks for an earlier double jump; the once-per-air-time limit
     * is kept in JumpInputHandler.
     */
    public static void handleDoubleJump(ServerPlayer player) {
        // 仅在空中生效，落地时不处理
        if (player.m_20096_()) return;

        // Horizontal motion is kept; only the vertical speed is replaced.
        Vec3 motion = player.m_20184_();
        // Vertical speed is set, not added, so a falling player still rises at full jump speed.
        player.m_20334_(motion.f_82479_, JUMP_POWER, motion.f_82481_);
        player.f_19864_ = true;
        player.f_19789_ = 0;
    }
}
