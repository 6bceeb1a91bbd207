// Stand-in for Minecraft 1.20.1: BlockState (the single state of a block).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block) { super(block); }

    @Override public String toString() { return m_60734_().toString(); }
}
