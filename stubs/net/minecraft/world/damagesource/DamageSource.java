// Stand-in for Minecraft 1.20.1: DamageSource (damage type id, direct and causing entity).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String type;
    @Nullable private final Entity direct, causing;

    public DamageSource(String type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    @Nullable public Entity m_7640_() { return direct; }

    @Nullable public Entity m_7639_() { return causing; }

    @Override public String toString() { return "DamageSource(" + type + ")"; }
}
