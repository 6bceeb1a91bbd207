// Stand-in for Minecraft 1.20.1: AreaEffectCloud (a lingering cloud with radius, wait time and duration).
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private float radius;
    private int duration = 600, waitTime = 20;

    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
        m_19712_(3.0F);
    }

    public float m_19743_() { return radius; }

    public void m_19712_(float radius) {
        this.radius = Math.max(0, Math.min(32, radius));
        width = this.radius * 2;
    }

    public void m_19734_(int duration) { this.duration = duration; }

    public void m_19740_(int waitTime) { this.waitTime = waitTime; }

    /**
     * Ignores the particle; Minecraft stores it for the cloud to show.
     */
    public void m_19724_(ParticleOptions particle) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ >= waitTime + duration) m_146870_();
    }
}
