// Stand-in for Minecraft 1.20.1: LootContextParamSets (the entity-death set: which parameters are required and allowed).
package net.minecraft.world.level.storage.loot.parameters;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

import java.util.Set;

public class LootContextParamSets {
    public static final LootContextParamSet f_81415_ = new LootContextParamSet(
            Set.of(f_81455_, f_81460_, f_81457_), Set.of(f_81458_, DIRECT_KILLER_ENTITY, LAST_DAMAGE_PLAYER));
}
