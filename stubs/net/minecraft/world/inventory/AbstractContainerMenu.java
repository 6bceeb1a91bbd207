// Stand-in for Minecraft 1.20.1: AbstractContainerMenu (an open menu: id, state id, the stacks of its slots).
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    private int stateId;
    private boolean suppressRemoteUpdates;

    protected AbstractContainerMenu(int containerId) { this.f_38840_ = containerId; }

    protected abstract List<ItemStack> slotItems();

    public NonNullList<ItemStack> m_38927_() {
        NonNullList<ItemStack> items = NonNullList.create();
        items.addAll(slotItems());
        return items;
    }

    /**
     * Always 0 here, unlike Minecraft, which bumps the state id on slot updates.
     */
    public int m_182424_() { return stateId; }

    public void m_150443_() { suppressRemoteUpdates = true; }

    public void m_150444_() { suppressRemoteUpdates = false; }
}
