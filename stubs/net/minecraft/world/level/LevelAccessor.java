// Stand-in for Minecraft 1.20.1: LevelAccessor, the common view of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;

public interface LevelAccessor extends LevelReader, EntityGetter {
    RandomSource m_213780_();

    /**
     * Does nothing here; Minecraft schedules a tick for the block.
     */
    default void m_186460_(BlockPos pos, Block block, int delay) {
    }
}
