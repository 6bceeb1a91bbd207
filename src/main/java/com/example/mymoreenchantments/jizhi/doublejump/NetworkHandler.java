/*
 * Sets up the mme:main channel and one message with no payload, so a client can ask the server to
 * run DoubleJumpHandler.handleDoubleJump for the player who sent it. register must run before
 * sendDoubleJumpRequest, because the channel only carries message classes it has been given.
 */
package com.example.mymoreenchantments.jizhi.doublejump;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL = "1";
    /**
     * Both version checks accept only the exact string "1", so a peer reporting any other protocol
     * value is rejected.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mme", "main"),
            () -> PROTOCOL,
            clientVersion -> PROTOCOL.equals(clientVersion),
            serverVersion -> PROTOCOL.equals(serverVersion)
    );

    public static void register() {
        INSTANCE.registerMessage(
                0,
                DoubleJumpPacket.class,
                (msg, buf) -> {}, // 空编码器（仅无参数包）
                buf -> new DoubleJumpPacket(),
                (msg, ctxSupplier) -> {
                    NetworkEvent.Context ctx = ctxSupplier.get();
                    // The work is queued rather than run inline, so the player is touched on the
                    // game thread, not the network thread.
                    ctx.enqueueWork(() -> {
                        ServerPlayer player = ctx.getSender();
                        // getSender is null when the message is handled on the client, so a
                        // request only acts on the server.
                        if (player != null) {
                            DoubleJumpHandler.handleDoubleJump(player);
                        }
                    });
                    ctx.setPacketHandled(true);
                }
        );
    }

    // 客户端发送二段跳请求
    public static void sendDoubleJumpRequest() {
        INSTANCE.sendToServer(new DoubleJumpPacket());
    }

    // 数据包类（空实现，用于无参数包）
    public static class DoubleJumpPacket {
        public DoubleJumpPacket() {} // 空构造器（用于创建发送数据包）

        public DoubleJumpPacket(FriendlyByteBuf buf) {}
    }
}
