/*
 * Checks what loading the mod leaves behind: the enchantments under the "mme" namespace, the
 * network channel, the books added to creative tabs, and each enchantment's maximum level, flags,
 * full name, item applicability and compatibility. Every lookup goes through ench, which reads the
 * Forge enchantment registry by id. The horn helper builds goat horns with or without an
 * "instrument" string, so the horn rules are driven by tag contents alone. Apart from the first
 * test, which hits one fresh player, the tests only read state set up when the base class loaded
 * the mod.
 */
package com.example.mymoreenchantments;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mymoreenchantments.jizhi.doublejump.NetworkHandler;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadAndDefinitionsTest extends ModTestBase {
    /**
     * Space-separated id=level pairs, 52 in all, the same count the first test expects of mme ids.
     * Each pair splits on "=", so "dodge=5" demands that mme:dodge report 5. A doubled space would
     * give an empty entry whose split has no second element, and kv[1] would throw.
     */
    private static final String MAX_LEVELS = "life_steal=3 critical_strike=3 soul_strike=3 holy_protection=3 fortitude=1"
            + " vent_fury=1 dodge=5 all_magic=3 legacy=1 judgment=5 sanction=5 vengeance=3 shield_reflect=1 mercy=1"
            + " supremacy=1 shadow_step=3 natural_regeneration=1 time_slash=3 winter_chill=3 radiance=1 wicked_step=3"
            + " swift_wind=3 earth_fury=1 whisper=1 tidal_surge=1 soul_siphon=1 husbandry=3 prospecting=3 anglers_gift=3"
            + " chain_mining=1 animal_affinity=1 ocean_serenity=1 dreamcatcher=1 blooming_step=1 berserk=1 detonation=1"
            + " pruning=3 lv_yao=1 shen_song=1 yue_chen=1 xing_mou=1 ru_meng=1 zhong_zhang=1 call_comer=1 admire_stars=1"
            + " dream_future=1 yearn_shore=1 ponder_past=1 sing_life=1 seek_something=1 feel_now=1 time_stop_strike=3";

    private static Enchantment ench(String id) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("mme", id));
    }

    private static ItemStack horn(String instrument) {
        ItemStack horn = new ItemStack(Items.GOAT_HORN);
        // With null the stack gets no "instrument" string at all, which the horn test uses as its
        // untagged case.
        if (instrument != null) horn.m_41784_().putString("instrument", instrument);
        return horn;
    }

    @Test
    void loaderRegistersEnchantmentsChannelAndHandlersOnce() {
        // Keeps only ids in the "mme" namespace, since the same registry also holds the game's own
        // enchantments.
        List<ResourceLocation> ids = ForgeRegistries.ENCHANTMENTS.getValues().stream().map(ForgeRegistries.ENCHANTMENTS::getKey)
                .filter(id -> id.m_135827_().equals("mme")).collect(Collectors.toList());
        assertEquals(52, ids.size());
        // The RegistryObject field and a registry lookup by id must resolve to the very same
        // instance.
        assertSame(MyMoreEnchantments.LIFE_STEAL.get(), ench("life_steal"));
        assertEquals(new ResourceLocation("mme", "main"), NetworkHandler.INSTANCE.getName());
        assertTrue(NetworkHandler.INSTANCE.isRegistered(0));
        // EnchantmentHandler is registered by its annotation and by the constructor, yet acts once.
        ServerPlayer player = player();
        equip(player, EquipmentSlot.FEET, enchanted(Items.DIAMOND_BOOTS, MyMoreEnchantments.FORTITUDE, 1));
        // From the default 20 health a plain 5-point hit would leave 15; the expected 16 reflects
        // exactly one application of the boots' effect.
        player.m_6469_(player.m_269291_().m_269425_(), 5);
        assertEquals(16, player.m_21223_(), 1e-4);
    }

    @Test
    void ingredientsTabGetsTheBooksInOrderAndOtherTabsNone() {
        Map<?, BuildCreativeModeTabContentsEvent> tabs = StandInLoader.tabContents();
        List<ItemStack> books = tabs.get(CreativeModeTabs.f_256968_).getEntries();
        // The first four entries show the order: one book per level, levels ascending, with all of
        // one enchantment's books before the next enchantment's.
        assertEquals(95, books.size());
        // Each book stores a single enchantment, so its first map entry is rendered as
        // "namespace:id level" for comparison.
        List<String> first = books.subList(0, 4).stream().map(b -> EnchantmentHelper.m_44831_(b).entrySet().iterator().next())
                .map(e -> ForgeRegistries.ENCHANTMENTS.getKey(e.getKey()) + " " + e.getValue()).collect(Collectors.toList());
        assertEquals(List.of("mme:critical_strike 1", "mme:critical_strike 2", "mme:critical_strike 3", "mme:soul_strike 1"), first);
        // Index 94 is the last of the 95 entries, and it must still be an enchanted book.
        assertEquals(Items.ENCHANTED_BOOK, books.get(94).m_41720_());
        assertTrue(tabs.get(CreativeModeTabs.COMBAT).getEntries().isEmpty());
    }

    @Test
    void maxLevelsFlagsAndFullName() {
        for (String entry : MAX_LEVELS.split(" ")) {
            String[] kv = entry.split("=");
            // The id is passed as the failure message, so a mismatch names the enchantment at
            // fault.
            assertEquals(Integer.parseInt(kv[1]), ench(kv[0]).m_6586_(), kv[0]);
        }
        for (String id : List.of("lv_yao", "call_comer", "time_stop_strike", "critical_strike")) {
            assertTrue(ench(id).m_6591_(), id);
        }
        assertFalse(ench("lv_yao").m_6594_());
        assertFalse(ench("feel_now").m_6594_());
        assertTrue(ench("fortitude").m_6594_());
        assertFalse(ench("fortitude").m_6591_());
        // The expected text is the enchantment key and the level key joined by one space, so level
        // 2 is rendered through enchantment.level.2 rather than as a numeral.
        assertEquals("enchantment.mme.critical_strike enchantment.level.2", ench("critical_strike").m_44700_(2).getString());
    }

    @Test
    void customApplicabilityRules() {
        // Each id maps to the only items it may accept; every other item in the list below must be
        // refused.
        Map<String, List<Item>> accepts = Map.of(
                "husbandry", List.of(Items.DIAMOND_HOE), "prospecting", List.of(Items.DIAMOND_SHOVEL),
                "chain_mining", List.of(Items.DIAMOND_PICKAXE), "berserk", List.of(Items.DIAMOND_AXE),
                "pruning", List.of(Items.f_42574_), "lv_yao", List.of(Items.f_42614_),
                "time_stop_strike", List.of(Items.DIAMOND_SWORD, Items.DIAMOND_AXE),
                "critical_strike", List.of(Items.DIAMOND_SWORD, Items.DIAMOND_CHESTPLATE));
        List<Item> all = List.of(Items.DIAMOND_HOE, Items.DIAMOND_SHOVEL, Items.DIAMOND_PICKAXE, Items.DIAMOND_AXE,
                Items.f_42574_, Items.f_42614_, Items.BOOK, Items.DIAMOND_SWORD, Items.DIAMOND_CHESTPLATE);
        // Checks all 8 ids against all 9 items, 72 cases. For example, time_stop_strike must
        // accept the sword and the axe and refuse the other seven, and critical_strike accepts the
        // chestplate alongside the sword.
        accepts.forEach((id, items) -> all.forEach(item ->
                assertEquals(items.contains(item), ench(id).m_6081_(new ItemStack(item)), id + " on " + item)));
        // The armour-slot enchantments accept only their own piece.
        Map<String, Item> pieces = Map.of("animal_affinity", Items.DIAMOND_HELMET, "ocean_serenity", Items.DIAMOND_CHESTPLATE,
                "dreamcatcher", Items.DIAMOND_LEGGINGS, "blooming_step", Items.DIAMOND_BOOTS);
        // Each armour enchantment is tried on all four diamond pieces and a sword; only the piece
        // mapped to it may pass.
        pieces.forEach((id, piece) -> {
            for (Item item : List.of(Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS, Items.DIAMOND_SWORD)) {
                assertEquals(item == piece, ench(id).m_6081_(new ItemStack(item)), id + " on " + item);
            }
        });
    }

    @Test
    void goatHornEnchantmentsFollowTheInstrumentTag() {
        Enchantment callComer = ench("call_comer");
        assertTrue(callComer.m_6081_(horn("minecraft:call_goat_horn")));
        // A bare path without the minecraft: prefix is accepted as well.
        assertTrue(callComer.m_6081_(horn("call_goat_horn")));
        // The call instrument does not qualify a horn for admire_stars.
        assertFalse(ench("admire_stars").m_6081_(horn("minecraft:call_goat_horn")));
        assertFalse(callComer.m_6081_(horn(null)));
        // A string that is no valid resource location is refused rather than raising an error.
        assertFalse(callComer.m_6081_(horn("Not A Valid Id!")));
        ItemStack taggedSword = new ItemStack(Items.DIAMOND_SWORD);
        // The sword gets a copy of a qualifying horn's tag, so the refusal below shows the item
        // itself must be a goat horn, not just carry the tag.
        taggedSword.m_41751_(horn("minecraft:call_goat_horn").m_41783_().copy());
        assertFalse(callComer.m_6081_(taggedSword));
    }

    @Test
    void compatibilityExclusions() {
        Enchantment husbandry = ench("husbandry");
        Enchantment timeStop = ench("time_stop_strike");
        // husbandry refuses Enchantments.f_44987_ and a second copy of itself, but pairs with
        // prospecting.
        assertFalse(husbandry.isCompatibleWith(Enchantments.f_44987_));
        assertFalse(husbandry.isCompatibleWith(husbandry));
        assertTrue(husbandry.isCompatibleWith(ench("prospecting")));
        // time_stop_strike refuses Enchantments.f_44981_ and Enchantments.f_44980_ while still
        // pairing with life_steal.
        assertFalse(timeStop.isCompatibleWith(Enchantments.f_44981_));
        assertFalse(timeStop.isCompatibleWith(Enchantments.f_44980_));
        assertTrue(timeStop.isCompatibleWith(ench("life_steal")));
        assertTrue(ench("life_steal").isCompatibleWith(ench("critical_strike")));
    }
}
