// Stand-in for Minecraft 1.20.1: LevelReader, block queries of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Ignores the type and takes the top non-air block, not Minecraft's heightmap.
 */
public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_(), z = pos.m_123343_();
        for (int y = 319; y >= -64; y--) {
            if (!m_46859_(new BlockPos(x, y, z))) return new BlockPos(x, y + 1, z);
        }
        return new BlockPos(x, -64, z);
    }
}
