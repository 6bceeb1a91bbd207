// Stand-in for Forge 47: network event holder of the message handling Context.
package net.minecraftforge.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final MinecraftServer server;
        private final ServerPlayer sender;

        public Context(MinecraftServer server, ServerPlayer sender) {
            this.server = server;
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void enqueueWork(Runnable work) {
            server.execute(work);
        }

        /**
         * Does nothing here; Forge records the flag for the packet.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
