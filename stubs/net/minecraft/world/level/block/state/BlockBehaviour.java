// Stand-in for Minecraft 1.20.1: BlockBehaviour and its BlockStateBase (state queries answered by the block).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) { this.block = block; }

        public Block m_60734_() { return block; }

        public boolean m_60713_(Block other) { return block == other; }

        /**
         * Only Blocks.AIR counts here, where Minecraft also counts cave and void air.
         */
        public boolean m_60795_() { return block == Blocks.AIR; }

        public boolean m_280296_() { return block.solid; }

        /**
         * Ignores level and position and just reads the solid flag.
         */
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.solid; }

        public FluidState m_60819_() {
            return block instanceof LiquidBlock liquid ? liquid.fluid.defaultFluidState() : Fluids.EMPTY.defaultFluidState();
        }
    }
}
