// Stand-in for Minecraft 1.20.1: BlockEntity (no block entities are simulated).
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
