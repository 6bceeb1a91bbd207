// Stand-in for Forge 47: posted when a mob changes its target.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    /**
     * This is fixed here, whereas Forge lets listeners set a new target.
     */
    public LivingEntity getNewTarget() {
        return newTarget;
    }
}
