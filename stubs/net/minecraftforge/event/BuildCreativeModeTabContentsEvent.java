// Stand-in for Forge 47: collects the stacks a creative tab shows (in order; a repeated stack is refused).
package net.minecraftforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BuildCreativeModeTabContentsEvent extends Event implements CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public List<ItemStack> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public void m_246267_(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        for (ItemStack e : entries)
            if (e.m_41720_() == stack.m_41720_() && e.getCount() == stack.getCount() && Objects.equals(e.m_41783_(), stack.m_41783_()))
                throw new IllegalStateException("Stack added twice to the tab");
        // The visibility argument is dropped here, so every stack is kept alike; Forge stores each
        // entry's visibility with it.
        entries.add(stack);
    }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        m_246267_(stack, visibility);
    }

    public void accept(ItemStack stack) {
        m_246267_(stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }
}
