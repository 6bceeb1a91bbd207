// Stand-in for Forge 47: posted when a player fishes up items.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

import java.util.List;

@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    /**
     * Ignores drops, rodDamage and hook, which Forge keeps.
     */
    public ItemFishedEvent(List<ItemStack> drops, int rodDamage, FishingHook hook) {
        super(hook.m_19749_() instanceof Player p ? p : null);
    }
}
