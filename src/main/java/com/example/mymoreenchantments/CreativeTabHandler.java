/*
 * Places enchanted-book stacks for this mod's enchantments into one creative-mode tab while Forge
 * builds tab contents. The subscriber method runs on each BuildCreativeModeTabContentsEvent and
 * filters on the tab key. It then makes a fixed list of calls to a private helper, one for each
 * enchantment and level pair. The helper wraps the pair in an EnchantmentInstance and turns it
 * into a book stack through EnchantedBookItem.m_41161_. It hands that stack to the event's
 * m_246267_ with PARENT_AND_SEARCH_TABS visibility. No state is kept between events.
 */
package com.example.mymoreenchantments;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * BuildCreativeModeTabContentsEvent is posted on the mod event bus, which is why the subscriber is
 * registered with Bus.MOD for the "mme" mod rather than on the general game bus.
 */
@Mod.EventBusSubscriber(modid = "mme", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabHandler {

    @SubscribeEvent
    public static void addEnchantedBooks(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key equals CreativeModeTabs.f_256968_ receives anything. For every
        // other tab the method falls through and returns without adding stacks.
        if (event.getTabKey().equals(CreativeModeTabs.f_256968_)) {
            // Every level is listed by hand, so the tab gets exactly these stacks in exactly this
            // order. For instance, three Critical Strike books at levels 1, 2 and 3 come before
            // any Soul Strike book. Nothing here reads an enchantment's maximum level, so a new
            // level or a new enchantment needs its own line added to this list. Each .get() is
            // evaluated when the event runs, not when the class loads.
            addEnchantedBook(event, MyMoreEnchantments.CRITICAL_STRIKE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.CRITICAL_STRIKE.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.CRITICAL_STRIKE.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.SOUL_STRIKE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SOUL_STRIKE.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.SOUL_STRIKE.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.LIFE_STEAL.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.LIFE_STEAL.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.LIFE_STEAL.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.HOLY_PROTECTION.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.HOLY_PROTECTION.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.HOLY_PROTECTION.get(), 3);
            // Enchantments given only a level 1 line, like this one, get a single book. Higher
            // levels are not offered from this tab even if the enchantment accepts them.
            addEnchantedBook(event, MyMoreEnchantments.FORTITUDE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.VENT_FURY.get(), 1);
            // Dodge, Judgment and Sanction have the longest runs, with five books each at levels 1
            // through 5. Every other enchantment here gets either one book or three.
            addEnchantedBook(event, MyMoreEnchantments.DODGE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.DODGE.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.DODGE.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.DODGE.get(), 4);
            addEnchantedBook(event, MyMoreEnchantments.DODGE.get(), 5);
            addEnchantedBook(event, MyMoreEnchantments.ALL_MAGIC.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.ALL_MAGIC.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.ALL_MAGIC.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.LEGACY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.JUDGMENT.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.JUDGMENT.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.JUDGMENT.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.JUDGMENT.get(), 4);
            addEnchantedBook(event, MyMoreEnchantments.JUDGMENT.get(), 5);
            addEnchantedBook(event, MyMoreEnchantments.SANCTION.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SANCTION.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.SANCTION.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.SANCTION.get(), 4);
            addEnchantedBook(event, MyMoreEnchantments.SANCTION.get(), 5);
            addEnchantedBook(event, MyMoreEnchantments.VENGEANCE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.VENGEANCE.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.VENGEANCE.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.SHIELD_REFLECT.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.MERCY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SHADOW_STEP.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SHADOW_STEP.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.SHADOW_STEP.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.NATURAL_REGENERATION.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.TIME_SLASH.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.TIME_SLASH.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.TIME_SLASH.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.WINTER_CHILL.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.WINTER_CHILL.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.WINTER_CHILL.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.RADIANCE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.WICKED_STEP.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.WICKED_STEP.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.WICKED_STEP.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.SWIFT_WIND.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SWIFT_WIND.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.SWIFT_WIND.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.EARTH_FURY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.WHISPER.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.TIDAL_SURGE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SOUL_SIPHON.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.HUSBANDRY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.HUSBANDRY.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.HUSBANDRY.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.PROSPECTING.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.PROSPECTING.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.PROSPECTING.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.ANGLERS_GIFT.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.ANGLERS_GIFT.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.ANGLERS_GIFT.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.CHAIN_MINING.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.ANIMAL_AFFINITY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.OCEAN_SERENITY.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.DREAMCATCHER.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.BLOOMING_STEP.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.BERSERK.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.DETONATION.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.PRUNING.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.PRUNING.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.PRUNING.get(), 3);
            addEnchantedBook(event, MyMoreEnchantments.LV_YAO.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SHEN_SONG.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.YUE_CHEN.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.XING_MOU.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.RU_MENG.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.ZHONG_ZHANG.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.CALL_COMER.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.ADMIRE_STARS.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.DREAM_FUTURE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.YEARN_SHORE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.PONDER_PAST.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SING_LIFE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.SEEK_SOMETHING.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.FEEL_NOW.get(), 1);
            // The list ends with Time Stop Strike at levels 1 to 3. In all, the lines from the
            // first Critical Strike call down to here make 95 helper calls, each building one
            // stack.
            addEnchantedBook(event, MyMoreEnchantments.TIME_STOP_STRIKE.get(), 1);
            addEnchantedBook(event, MyMoreEnchantments.TIME_STOP_STRIKE.get(), 2);
            addEnchantedBook(event, MyMoreEnchantments.TIME_STOP_STRIKE.get(), 3);
        }
    }
    /**
     * Builds a fresh stack on every call, so two calls with the same enchantment and level give
     * two separate stacks. The level is used exactly as given, with no range check here.
     */
    private static void addEnchantedBook(BuildCreativeModeTabContentsEvent event, Enchantment enchantment, int level) {
        // PARENT_AND_SEARCH_TABS asks for the stack to show both in the tab being built and in the
        // creative search tab.
        event.m_246267_(
                EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, level)),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }
}
