// Stand-in for Forge 47: listener priority, highest first.
package net.minecraftforge.eventbus.api;

/**
 * Forge also has HIGHEST and LOWEST, which are absent here.
 */
public enum EventPriority {
    HIGH, NORMAL, LOW
}
