// Stand-in for Minecraft 1.20.1: Packet (a network message; here only kept in lists).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
