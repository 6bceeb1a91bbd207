// Stand-in for Forge 47: posted on the mod bus by the loader when deferred registry entries are created.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no registry key, unlike Forge's event.
 */
public class RegisterEvent extends Event {
}
