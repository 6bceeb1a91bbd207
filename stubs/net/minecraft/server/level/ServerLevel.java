// Stand-in for Minecraft 1.20.1: ServerLevel, a server-side dimension.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final Set<ChunkPos> forcedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.levels.put(dimension, this);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends no particles and returns 0; Minecraft sends to nearby players and returns how many
        // it reached.
        return 0;
    }

    public boolean m_8602_(int x, int z, boolean forced) {
        ChunkPos pos = new ChunkPos(x, z);
        return forced ? forcedChunks.add(pos) : forcedChunks.remove(pos);
    }

    public boolean isChunkForced(int x, int z) {
        return forcedChunks.contains(new ChunkPos(x, z));
    }

    /**
     * Only finds positions already listed in structures; Minecraft also searches chunks not yet
     * generated.
     */
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos from, int radius, boolean skipKnown) {
        BlockPos nearest = null;
        for (BlockPos pos : structures.getOrDefault(tag, List.of())) {
            boolean inRange = Math.max(Math.abs(pos.m_123341_() - from.m_123341_()), Math.abs(pos.m_123343_() - from.m_123343_())) <= radius * 16;
            if (inRange && (nearest == null || from.m_123331_(pos) < from.m_123331_(nearest))) nearest = pos;
        }
        return nearest;
    }
}
