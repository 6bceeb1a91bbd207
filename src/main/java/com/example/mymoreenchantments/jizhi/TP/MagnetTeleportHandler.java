/*
 * Moves a player who right-clicks Items.f_42522_ to a spot near the position stored in the item's
 * LodestonePos tag, returning early when m_5776_() is true. The click handler checks the tag and
 * the dimension string first. It then asks findValidTeleportPosition for a destination, and that
 * method hands Level.f_46429_ to a deeper vertical search. COOLDOWNS is consulted only after that.
 * A teleport happens only when both succeed, and then the current m_46467_() value is stored under
 * the player's UUID.
 */
package com.example.mymoreenchantments.jizhi.TP;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme")
public class MagnetTeleportHandler {
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();
    /**
     * 2400 ticks, which the message shows as at most 2400 / 20 = 120 seconds.
     */
    private static final int COOLDOWN_TICKS = 2400;
    private static final int RADIUS = 2;

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        ItemStack stack = event.getItemStack();

        if (stack.m_41720_() != Items.f_42522_ || level.m_5776_()) return;

        CompoundTag tag = stack.m_41783_();
        // NBT type ids 10 and 8 are compound and string, so keys that are present but hold another
        // type make the click do nothing, with no message.
        if (tag == null || !tag.m_128425_("LodestonePos", 10) ||
                !tag.m_128425_("LodestoneDimension", 8)) return;

        // 维度验证
        String dimensionId = tag.m_128461_("LodestoneDimension");
        String currentDimension = level.m_46472_().m_135782_().toString();
        // The stored string must match the text of m_46472_().m_135782_() exactly.
        if (!dimensionId.equals(currentDimension)) {
            player.m_213846_(Component.m_237113_("必须在磁石所在维度使用！"));
            return;
        }

        CompoundTag posTag = tag.m_128469_("LodestonePos");
        BlockPos lodestonePos = new BlockPos(
                posTag.m_128451_("X"),
                posTag.m_128451_("Y"),
                posTag.m_128451_("Z")
        );

        // These casts rely on the early return when m_5776_() is true.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        ServerLevel serverLevel = (ServerLevel) level;

        // The search runs before the cooldown test, so a failed search shows no cooldown message
        // and starts no cooldown; the cooldown is stored only after a teleport.
        BlockPos targetPos = findValidTeleportPosition(serverLevel, lodestonePos);
        if (targetPos != null && checkCooldown(serverPlayer)) {
            performTeleport(serverPlayer, targetPos);
            updateCooldown(serverPlayer);
        }
    }

    private static BlockPos findValidTeleportPosition(ServerLevel level, BlockPos center) {
        RandomSource random = level.m_213780_();

        // 维度特殊处理
        if (level.m_46472_() == Level.f_46429_) {
            return findNetherSafePosition(level, center);
        }

        // 主世界/末地逻辑
        for (int i = 0; i < 30; i++) {
            // With RADIUS 2, each offset is drawn with bounds -2 and 2 and the Y offset is 0;
            // after 30 failed draws, null is returned.
            BlockPos candidate = center.m_7918_(
                    random.m_216332_(-RADIUS, RADIUS),
                    0,
                    random.m_216332_(-RADIUS, RADIUS)
            );

            // The height comes from m_5452_ for the MOTION_BLOCKING_NO_LEAVES heightmap at that
            // column, not from the lodestone's Y.
            BlockPos surfacePos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    candidate
            );

            if (isValidPosition(level, surfacePos)) {
                return surfacePos;
            }
        }
        return null;
    }

    /**
     * The block under pos must pass m_280296_, and both pos and the block above it must pass
     * m_60795_, giving a two-block column on a base.
     */
    private static boolean isValidPosition(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_280296_() &&
                level.m_8055_(pos).m_60795_() &&
                level.m_8055_(pos.m_7494_()).m_60795_();
    }

    private static BlockPos findNetherSafePosition(ServerLevel netherLevel, BlockPos center) {
        final int VERTICAL_SEARCH_RANGE = 16;  // 垂直搜索范围
        final int MAX_ATTEMPTS = 100;          // 最大尝试次数
        RandomSource random = netherLevel.m_213780_();

        // 在水平范围内随机搜索
        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            BlockPos horizontalPos = center.m_7918_(
                    random.m_216332_(-RADIUS, RADIUS),  // X轴随机偏移
                    0,
                    random.m_216332_(-RADIUS, RADIUS)    // Z轴随机偏移
            );

            // 在垂直方向搜索安全空间
            for (int dy = -VERTICAL_SEARCH_RANGE; dy <= VERTICAL_SEARCH_RANGE; dy++) {
                // dy runs from -16 to 16 and is tried bottom first, so the lowest passing height
                // in a column wins; at most 100 × 33 = 3300 candidates are checked.
                BlockPos candidate = horizontalPos.m_6630_(dy);

                // 跳过 Y=127 及以上的位置（避免到达地狱屋顶）
                if (candidate.m_123342_() >= 127) continue;

                // For a lodestone at Y 120, heights 104 to 136 are scanned, and 127 to 136 are
                // skipped, which leaves 23 to test.
                if (isValidNetherPosition(netherLevel, candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    private static boolean isValidNetherPosition(ServerLevel level, BlockPos pos) {
        // 双重安全验证
        boolean baseValid = level.m_8055_(pos.m_7495_()).m_280296_() &&  // 脚下有实体方块
                level.m_8055_(pos).m_60795_() &&            // 脚部空气
                level.m_8055_(pos.m_7494_()).m_60795_();      // 头部空气

        // 附加安全检查
        boolean notBedrock = !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50752_);
        // Applies the same three checks as isValidPosition and also requires that the base block
        // is not Blocks.f_50752_.
        return baseValid && notBedrock;
    }

    private static boolean checkCooldown(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        long currentTime = player.m_9236_().m_46467_();

        if (COOLDOWNS.containsKey(uuid)) {
            long elapsed = currentTime - COOLDOWNS.get(uuid);
            if (elapsed < COOLDOWN_TICKS) {
                // The cast applies before the integer division, which truncates: 100 ticks elapsed
                // shows 2300 / 20 = 115, while 2390 elapsed shows 0.
                int remaining = (int)(COOLDOWN_TICKS - elapsed) / 20;
                player.m_240418_(
                        Component.m_237113_("传送冷却中，剩余时间: " + remaining + "秒"),
                        true
                );
                return false;
            }
        }
        return true;
    }

    private static void updateCooldown(ServerPlayer player) {
        COOLDOWNS.put(player.m_20148_(), player.m_9236_().m_46467_());
    }

    private static void performTeleport(ServerPlayer player, BlockPos targetPos) {
        // Adding 0.5 to X and Z centres the player on the block, and m_146908_() and m_146909_()
        // are passed through unchanged.
        player.m_8999_(
                (ServerLevel) player.m_9236_(),
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_(),
                targetPos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        // The player's coordinates are read after m_8999_ returns, not captured beforehand.
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11852_,
                SoundSource.PLAYERS,
                1.0F, 1.0F
        );

        ((ServerLevel)player.m_9236_()).m_8767_(
                ParticleTypes.f_123760_,
                targetPos.m_123341_() + 0.5,
                targetPos.m_123342_() + 1,
                targetPos.m_123343_() + 0.5,
                30,  // 粒子数量
                0.5, 0.5, 0.5,  // 扩散范围
                0.0  // 移动速度
        );
    }
}
