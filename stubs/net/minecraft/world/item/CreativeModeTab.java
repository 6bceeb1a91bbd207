// Stand-in for Minecraft 1.20.1: CreativeModeTab (only its output interface and visibility).
package net.minecraft.world.item;

public class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) { m_246267_(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }
    }
}
