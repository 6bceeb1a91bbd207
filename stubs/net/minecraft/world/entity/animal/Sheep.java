// Stand-in for Minecraft 1.20.1: Sheep (the sheep mob; shearable until sheared).
package net.minecraft.world.entity.animal;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Shearable;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Sheep extends Animal implements Shearable {
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
        setBaseAttribute(Attributes.f_22276_, 8);
    }

    public Sheep(Level level) { this(EntityType.SHEEP, level); }

    public boolean isSheared() { return sheared; }

    @Override public boolean m_6220_() { return m_6084_() && !sheared; }

    @Override public void m_5851_(SoundSource source) { sheared = true; }
}
