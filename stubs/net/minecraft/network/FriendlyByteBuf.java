// Stand-in for Minecraft 1.20.1: FriendlyByteBuf (in-memory packet buffer; the mod's packets carry no data).
package net.minecraft.network;

public class FriendlyByteBuf {
}
