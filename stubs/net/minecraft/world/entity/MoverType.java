// Stand-in for Minecraft 1.20.1: MoverType (what caused a move).
package net.minecraft.world.entity;

/**
 * Vanilla also has PLAYER, PISTON, SHULKER_BOX and SHULKER.
 */
public enum MoverType { SELF }
