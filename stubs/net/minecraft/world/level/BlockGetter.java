// Stand-in for Minecraft 1.20.1: BlockGetter, read access to blocks and a stepping block ray trace.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Ray traces here sample the segment every 0.1 blocks and stop at the first non-air block as a
 * full cube, ignoring shapes and fluids.
 */
public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 d = context.to.m_82546_(context.from);
        int steps = (int) Math.ceil(Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_) / 0.1);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = steps == 0 ? context.from : context.from.m_82549_(d.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(p, pos, false);
        }
        return BlockHitResult.miss(context.to, BlockPos.m_274561_(context.to.f_82479_, context.to.f_82480_, context.to.f_82481_));
    }
}
