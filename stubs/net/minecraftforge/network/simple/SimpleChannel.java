// Stand-in for Forge 47: a channel of indexed messages; client-to-server sends are handled in process.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public boolean isRegistered(int index) {
        return messages.values().stream().anyMatch(m -> m.index == index);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(index, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M msg) {
        Message<M> message = (Message<M>) messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName());
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) throw new IllegalStateException("No running server");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Sending stays in process: the message is encoded and decoded at once and the handler
        // runs on the calling thread, whereas Forge sends it over the connection and handles it on
        // the network thread.
        message.encoder.accept(msg, buf);
        M decoded = message.decoder.apply(buf);
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        NetworkEvent.Context context = new NetworkEvent.Context(server,
                player == null ? null : server.m_6846_().getPlayer(player.m_20148_()));
        message.handler.accept(decoded, () -> context);
    }
}
