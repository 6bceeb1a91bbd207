// Stand-in for Minecraft 1.20.1: IronGolem (the iron golem mob; may be player-built).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
    private boolean playerCreated;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        // Minecraft's golem also sets speed 0.25, knockback resistance 1 and damage 15.
        setBaseAttribute(Attributes.f_22276_, 100);
    }

    public IronGolem(Level level) { this(EntityType.f_20460_, level); }

    public boolean isPlayerCreated() { return playerCreated; }

    public void m_28887_(boolean playerCreated) { this.playerCreated = playerCreated; }
}
