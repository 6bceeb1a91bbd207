// Stand-in for Minecraft 1.20.1: ChunkHolder, only its load-failure type.
package net.minecraft.server.level;

public class ChunkHolder {
    /**
     * No UNLOADED constant, unlike the game's.
     */
    public interface ChunkLoadingFailure {
    }
}
