// Stand-in for Minecraft 1.20.1: ChunkAccess, a loaded chunk.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
