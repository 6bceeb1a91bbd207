package com.example.mymoreenchantments.jizhi.doublejump;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client side of the double jump: pressing jump in the air sends one request per air time.
 */
public class JumpInputHandler {
    /**
     * The key state from the previous tick, so a press is seen only on its first tick.
     */
    private static boolean wasJumpDown = false;
    /**
     * Cleared only while on the ground and set when a request is sent, so one request goes out per
     * air time.
     */
    private static boolean hasDoubleJumped = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks fire in two phases; acting only at END handles each tick once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player, as on menus, there is nothing to check.
        if (player == null) return;

        boolean jumpDown = mc.f_91066_.f_92089_.m_90857_();
        // 落地后重置二段跳
        if (player.m_20096_()) {
            hasDoubleJumped = false;
        } else if (jumpDown && !wasJumpDown && !hasDoubleJumped) {
            // Only the moment the key goes down counts, so holding jump sends nothing more.
            hasDoubleJumped = true;
            NetworkHandler.sendDoubleJumpRequest();
        }
        // Updated on every tick, grounded ones included, so a jump held from the ground does not
        // count as a new press in the air.
        wasJumpDown = jumpDown;
    }
}
