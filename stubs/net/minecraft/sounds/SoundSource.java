// Stand-in for Minecraft 1.20.1: SoundSource (sound categories the mod uses).
package net.minecraft.sounds;

public enum SoundSource {
    AMBIENT, BLOCKS, HOSTILE, PLAYERS
}
