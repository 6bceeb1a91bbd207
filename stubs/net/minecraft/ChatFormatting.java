// Stand-in for Minecraft 1.20.1: ChatFormatting (the colours and styles the mod uses).
package net.minecraft;

/**
 * Only some constants are defined here; Minecraft's enum has more.
 */
public enum ChatFormatting {
    DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE,
    BOLD, ITALIC
}
