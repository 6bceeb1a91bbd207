// Stand-in for Minecraft 1.20.1: Minecraft, the client instance with its player and options.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();

    public static Minecraft m_91087_() {
        // Made on first call here; the game makes its one client at start-up.
        if (instance == null) instance = new Minecraft();
        return instance;
    }
}
