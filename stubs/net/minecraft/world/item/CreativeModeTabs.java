// Stand-in for Minecraft 1.20.1: CreativeModeTabs (the keys of the vanilla tabs the stand-in knows).
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only three of the game's many vanilla tab keys exist here.
 */
public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");

    private static ResourceKey<CreativeModeTab> key(String name) { return ResourceKey.create(REGISTRY, new ResourceLocation(name)); }

    public static List<ResourceKey<CreativeModeTab>> allTabs() { return List.of(f_256968_, COMBAT, TOOLS_AND_UTILITIES); }
}
