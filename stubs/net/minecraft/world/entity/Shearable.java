// Stand-in for Minecraft 1.20.1: Shearable (an entity shears can act on).
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundSource;

public interface Shearable {
    void m_5851_(SoundSource source);

    boolean m_6220_();
}
