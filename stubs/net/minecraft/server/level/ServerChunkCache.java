// Stand-in for Minecraft 1.20.1: ServerChunkCache, where every chunk is already loaded and every player in the level tracks every entity.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ServerChunkCache {
    public CompletableFuture<Either<ChunkAccess, ChunkHolder.ChunkLoadingFailure>> m_8431_(int x, int z, ChunkStatus status, boolean load) {
        // Always done with a new empty chunk; status and load are ignored.
        return CompletableFuture.completedFuture(Either.left(new ChunkAccess()));
    }

    /** Sends the packet to the players tracking the entity, not to the entity itself. */
    public void m_8445_(Entity entity, Packet<?> packet) {
        for (Entity e : entity.m_9236_().getAllEntities())
            if (e instanceof ServerPlayer player && e != entity) player.f_8906_.m_9829_(packet);
    }
}
