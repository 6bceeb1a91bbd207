// Stand-in for Minecraft 1.20.1: BlockHitResult (block hit or miss; no hit face in the stand-in).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    /**
     * The position is dropped here; Minecraft keeps it.
     */
    public BlockHitResult(Vec3 location, BlockPos pos, boolean miss) {
        super(location);
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, BlockPos pos) { return new BlockHitResult(location, pos, true); }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
