// Stand-in for Minecraft 1.20.1: Potions (the potion types the mod names, keyed minecraft:<name>).
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.Map;

/**
 * Only five potions exist here, so any other id in a stack reads as EMPTY.
 */
public class Potions {
    static final Map<String, Potion> BY_ID = new HashMap<>();
    public static final Potion EMPTY = add("empty");
    public static final Potion f_43583_ = add("strong_harming");
    public static final Potion f_43585_ = add("long_poison");
    public static final Potion f_43594_ = add("long_weakness");
    public static final Potion f_43616_ = add("long_slowness");

    private static Potion add(String name) {
        Potion potion = new Potion(name);
        BY_ID.put("minecraft:" + name, potion);
        return potion;
    }
}
