// Stand-in for Minecraft 1.20.1: GrassBlock (bone meal target when air is above; growth not simulated).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class GrassBlock extends Block implements BonemealableBlock {
    public GrassBlock(String name) { super(name, true); }

    @Override public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return level.m_46859_(pos.m_7494_());
    }

    /**
     * Grows nothing here, unlike Minecraft.
     */
    @Override public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {}
}
