// Stand-in for Minecraft 1.20.1: PathNavigation (records where a mob was told to go; no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;
    private double speed;
    private boolean inProgress;

    /**
     * Always true here; vanilla returns false when no path is found.
     */
    public boolean m_5624_(Entity target, double speed) {
        this.target = target;
        this.speed = speed;
        inProgress = true;
        return true;
    }

    public boolean m_26572_() { return inProgress; }

    public void m_26573_() {
        inProgress = false;
        target = null;
    }

    public Entity getTargetEntity() { return target; }

    public double getSpeed() { return speed; }
}
