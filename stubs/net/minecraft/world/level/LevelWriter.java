// Stand-in for Minecraft 1.20.1: LevelWriter, block and entity changes of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    boolean m_46961_(BlockPos pos, boolean drop);

    boolean m_7967_(Entity entity);
}
