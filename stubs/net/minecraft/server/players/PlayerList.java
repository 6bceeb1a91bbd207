// Stand-in for Minecraft 1.20.1: PlayerList, the server's players; broadcasts are recorded.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final List<Packet<?>> broadcast = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
    }

    public void m_11268_(Packet<?> packet) {
        // Only records the packet; Minecraft sends it to every player.
        broadcast.add(packet);
    }
}
