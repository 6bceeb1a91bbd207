// Stand-in for Minecraft 1.20.1: Registry (only used as a registry-key type here).
package net.minecraft.core;

public interface Registry<T> {
}
