// Stand-in for Minecraft 1.20.1: Explosion, a record of one blast and the blocks it cleared (Level.explode also hurts entities near it).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class Explosion {
    public final double x, y;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public List<BlockPos> m_46081_() {
        return toBlow;
    }
}
