// Stand-in for Forge 47: common setup event posted on the mod bus.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/**
 * There is no enqueueWork here, unlike Forge's setup event.
 */
public class FMLCommonSetupEvent extends Event {
}
