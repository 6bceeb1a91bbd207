// Stand-in for Minecraft 1.20.1: ChunkStatus, a chunk's generation stage.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus f_62326_ = new ChunkStatus();

    private ChunkStatus() {
    }
}
