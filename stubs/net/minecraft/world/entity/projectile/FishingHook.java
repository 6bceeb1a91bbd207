// Stand-in for Minecraft 1.20.1: FishingHook (a fishing bobber owned by a player).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FishingHook extends Projectile {
    public FishingHook(Player player, Level level) { super(EntityType.FISHING_BOBBER, level, player); }
}
