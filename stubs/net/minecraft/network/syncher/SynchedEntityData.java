// Stand-in for Minecraft 1.20.1: SynchedEntityData (entity data synced to clients; the stand-in keeps none).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    public SynchedEntityData(Entity entity) {}

    public List<DataValue<?>> m_252804_() { return new ArrayList<>(); }

    public record DataValue<T>(int id, T value) {}
}
