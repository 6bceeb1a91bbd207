/*
 * Declares the mod entry point for id mme and the enchantments it adds through one shared
 * DeferredRegister. Each static RegistryObject field is initialized when the class loads, queuing
 * a supplier on ENCHANTMENTS. The constructor then attaches that register to the mod event bus, so
 * Forge calls the suppliers when the enchantment registry is built. Some entries come from
 * dedicated classes; others are anonymous Enchantment subclasses that override m_6586_ and
 * m_6081_, and two nested classes are shared by the book and goat-horn entries. The constructor
 * also subscribes handler classes to the game bus and leaves one handler to common setup.
 */
package com.example.mymoreenchantments;

import com.example.mymoreenchantments.Enchantment.AllMagicEnchantment;
import com.example.mymoreenchantments.Enchantment.CriticalStrikeEnchantment;
import com.example.mymoreenchantments.Enchantment.DodgeEnchantment;
import com.example.mymoreenchantments.Enchantment.EarthFuryEnchantment;
import com.example.mymoreenchantments.Enchantment.FortitudeEnchantment;
import com.example.mymoreenchantments.Enchantment.HolyProtectionEnchantment;
import com.example.mymoreenchantments.Enchantment.JudgmentEnchantment;
import com.example.mymoreenchantments.Enchantment.LegacyEnchantment;
import com.example.mymoreenchantments.Enchantment.LifeStealEnchantment;
import com.example.mymoreenchantments.Enchantment.MercyEnchantment;
import com.example.mymoreenchantments.Enchantment.NaturalRegenerationEnchantment;
import com.example.mymoreenchantments.Enchantment.RadianceEnchantment;
import com.example.mymoreenchantments.Enchantment.SanctionEnchantment;
import com.example.mymoreenchantments.Enchantment.ShadowStepEnchantment;
import com.example.mymoreenchantments.Enchantment.ShieldReflectEnchantment;
import com.example.mymoreenchantments.Enchantment.SoulSiphonEnchantment;
import com.example.mymoreenchantments.Enchantment.SoulStrikeEnchantment;
import com.example.mymoreenchantments.Enchantment.SupremacyEnchantment;
import com.example.mymoreenchantments.Enchantment.SwiftWindEnchantment;
import com.example.mymoreenchantments.Enchantment.TidalSurgeEnchantment;
import com.example.mymoreenchantments.Enchantment.TimeSlashEnchantment;
import com.example.mymoreenchantments.Enchantment.VengeanceEnchantment;
import com.example.mymoreenchantments.Enchantment.VentFuryEnchantment;
import com.example.mymoreenchantments.Enchantment.WhisperEnchantment;
import com.example.mymoreenchantments.Enchantment.WickedStepEnchantment;
import com.example.mymoreenchantments.Enchantment.WinterChillEnchantment;
import com.example.mymoreenchantments.jizhi.TP.MagnetTeleportHandler;
import com.example.mymoreenchantments.jizhi.doublejump.JumpInputHandler;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The id here, the DeferredRegister namespace and MODID all hold mme, so an entry registered as
 * life_steal is named mme:life_steal.
 */
@Mod("mme")
public class MyMoreEnchantments {
    /**
     * Declared before every RegistryObject field because static initializers run top to bottom.
     * Each later field calls ENCHANTMENTS.register while the class loads, so moving this line
     * below them would make those calls hit a null field. Class loading finishes before the
     * constructor attaches the register to the bus.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "mme");
    /**
     * A compile-time constant, so its place after ENCHANTMENTS has no effect on initialization
     * order.
     */
    public static final String MODID = "mme";

    /**
     * Forge constructs this class when it loads the mod, and by then the static initializers have
     * already queued all the suppliers declared below.
     */
    public MyMoreEnchantments() {
        // The mod bus carries lifecycle and registry events for this mod, while
        // MinecraftForge.EVENT_BUS carries game events.
        IEventBus modbus = FMLJavaModLoadingContext.get().getModEventBus();
        // Attaching here lets Forge invoke each queued supplier when the enchantment registry is
        // built. Until then the RegistryObject fields hold no value, so nothing in construction
        // may call get() on them.
        ENCHANTMENTS.register(modbus);
        // Passing a Class rather than an instance subscribes only that class's static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(EnchantmentHandler.class);
        // Registering an instance subscribes its non-static handlers; the static registerEvent is
        // reached through the mod-bus registration on the next line instead.
        MinecraftForge.EVENT_BUS.register(this);
        // The common setup event is posted on the mod bus, so registerEvent is subscribed there.
        modbus.register(MyMoreEnchantments.class);
        // Runs during construction, ahead of common setup and of the handler added in
        // registerEvent.
        com.example.mymoreenchantments.jizhi.doublejump.NetworkHandler.register();
        // Registered by class like EnchantmentHandler, so only its static handlers join the game
        // bus.
        MinecraftForge.EVENT_BUS.register(JumpInputHandler.class);
    }

    /**
     * Static so that registering the class on the mod bus finds it; Forge then calls it once
     * during common setup.
     */
    @SubscribeEvent
    public static void registerEvent(FMLCommonSetupEvent event) {
        // This handler joins the game bus only when common setup fires, later than the handlers
        // subscribed in the constructor.
        MinecraftForge.EVENT_BUS.register(MagnetTeleportHandler.class);
    }

     //自定义附魔

    //吸血
    public static final RegistryObject<Enchantment> LIFE_STEAL = ENCHANTMENTS.register("life_steal",
            LifeStealEnchantment::new);

    //必杀
    public static final RegistryObject<Enchantment> CRITICAL_STRIKE = ENCHANTMENTS.register("critical_strike",
            CriticalStrikeEnchantment::new);

    //灵能打击
    public static final RegistryObject<Enchantment> SOUL_STRIKE = ENCHANTMENTS.register("soul_strike",
            SoulStrikeEnchantment::new);

    //圣洁保护
    public static final RegistryObject<Enchantment> HOLY_PROTECTION = ENCHANTMENTS.register("holy_protection",
            HolyProtectionEnchantment::new);

    //坚毅
    public static final RegistryObject<Enchantment> FORTITUDE = ENCHANTMENTS.register("fortitude",
            FortitudeEnchantment::new);

    //通风狂怒
    public static final RegistryObject<Enchantment> VENT_FURY = ENCHANTMENTS.register("vent_fury",
            VentFuryEnchantment::new);

    //闪避
    public static final RegistryObject<Enchantment> DODGE = ENCHANTMENTS.register("dodge",
            DodgeEnchantment::new);

    //全域魔法
    public static final RegistryObject<Enchantment> ALL_MAGIC = ENCHANTMENTS.register("all_magic",
            AllMagicEnchantment::new);

    //传奇
    public static final RegistryObject<Enchantment> LEGACY = ENCHANTMENTS.register("legacy",
            LegacyEnchantment::new);

    //威权
    public static final RegistryObject<Enchantment> JUDGMENT = ENCHANTMENTS.register("judgment",
            JudgmentEnchantment::new);

    //裁决
    public static final RegistryObject<Enchantment> SANCTION = ENCHANTMENTS.register("sanction",
            SanctionEnchantment::new);

    //复仇
    public static final RegistryObject<Enchantment> VENGEANCE = ENCHANTMENTS.register("vengeance",
            VengeanceEnchantment::new);

    //盾牌反射
    public static final RegistryObject<Enchantment> SHIELD_REFLECT = ENCHANTMENTS.register("shield_reflect",
            ShieldReflectEnchantment::new);

    //仁慈
    public static final RegistryObject<Enchantment> MERCY = ENCHANTMENTS.register("mercy",
            MercyEnchantment::new);

    //至高
    public static final RegistryObject<Enchantment> SUPREMACY = ENCHANTMENTS.register("supremacy",
            SupremacyEnchantment::new);

    //冥步
    public static final RegistryObject<Enchantment> SHADOW_STEP = ENCHANTMENTS.register("shadow_step",
            ShadowStepEnchantment::new);

    //自然再生
    public static final RegistryObject<Enchantment> NATURAL_REGENERATION = ENCHANTMENTS.register("natural_regeneration",
            NaturalRegenerationEnchantment::new);

    //时斩
    public static final RegistryObject<Enchantment> TIME_SLASH = ENCHANTMENTS.register("time_slash",
            TimeSlashEnchantment::new);

    //严寒
    public static final RegistryObject<Enchantment> WINTER_CHILL = ENCHANTMENTS.register("winter_chill",
            WinterChillEnchantment::new);

    //璀璨
    public static final RegistryObject<Enchantment> RADIANCE = ENCHANTMENTS.register("radiance",
            RadianceEnchantment::new);

    //攻心
    public static final RegistryObject<Enchantment> WICKED_STEP = ENCHANTMENTS.register("wicked_step",
            WickedStepEnchantment::new);

    //迅风
    public static final RegistryObject<Enchantment> SWIFT_WIND = ENCHANTMENTS.register("swift_wind",
            SwiftWindEnchantment::new);

    //地怒
    public static final RegistryObject<Enchantment> EARTH_FURY = ENCHANTMENTS.register("earth_fury",
            EarthFuryEnchantment::new);

    //耳语
    public static final RegistryObject<Enchantment> WHISPER = ENCHANTMENTS.register("whisper",
            WhisperEnchantment::new);

    //潮涌
    public static final RegistryObject<Enchantment> TIDAL_SURGE = ENCHANTMENTS.register("tidal_surge",
            TidalSurgeEnchantment::new);

    //灵魂虹吸
    public static final RegistryObject<Enchantment> SOUL_SIPHON = ENCHANTMENTS.register("soul_siphon",
            SoulSiphonEnchantment::new);

// ===================== 熟稔：最高3级；仅锄头 =====================
public static final RegistryObject<Enchantment> HUSBANDRY = ENCHANTMENTS.register("husbandry",
() -> new Enchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    // Returns 3, matching the cap quoted in the section header.
    @Override public int m_6586_() { return 3; }
    // Keeps the base m_5975_ verdict and also rejects Enchantments.f_44987_. Because of the &&,
    // this override can only narrow what the base accepts, never widen it.
    @Override protected boolean m_5975_(Enchantment other) { return super.m_5975_(other) && other != Enchantments.f_44987_; }
    // Decides from the item class alone, even though the constructor passes DIGGER: a stack whose
    // m_41720_ is a HoeItem or a subclass qualifies, and other digger tools do not.
    @Override public boolean m_6081_(net.minecraft.world.item.ItemStack stack) { return stack.m_41720_() instanceof net.minecraft.world.item.HoeItem; }
});

// ===================== 探矿：最高3级；仅铲 =====================
public static final RegistryObject<Enchantment> PROSPECTING = ENCHANTMENTS.register("prospecting",
() -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    // The same value 3 as the hoe entry above.
    @Override public int m_6586_() { return 3; }
    // Narrows the DIGGER category to ShovelItem instances, subclasses included.
    @Override public boolean m_6081_(net.minecraft.world.item.ItemStack stack) { return stack.m_41720_() instanceof net.minecraft.world.item.ShovelItem; }
});

// ===================== 渔夫之赠 =====================
public static final RegistryObject<Enchantment> ANGLERS_GIFT = ENCHANTMENTS.register("anglers_gift",
() -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.FISHING_ROD, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    // m_6081_ is not overridden here, so the inherited version applies with the FISHING_ROD
    // category given to the constructor.
    @Override public int m_6586_() { return 3; }
});
// =====================链矿：仅镐======================
    public static final RegistryObject<Enchantment> CHAIN_MINING = ENCHANTMENTS.register("chain_mining",
            () -> new Enchantment(
                    Enchantment.Rarity.RARE,
                    EnchantmentCategory.DIGGER,
                    new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
                // Value 1, where the three entries above return 3.
                @Override
                public int m_6586_() { return 1; }

                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // An instanceof test, so any PickaxeItem subclass passes while shovels, hoes
                    // and axes from the same DIGGER category are refused.
                    return stack.m_41720_() instanceof net.minecraft.world.item.PickaxeItem;
                }
            });

    // 兽缘
    public static final RegistryObject<Enchantment> ANIMAL_AFFINITY = ENCHANTMENTS.register("animal_affinity",
            () -> new Enchantment(
                    Enchantment.Rarity.UNCOMMON,
                    EnchantmentCategory.ARMOR,
                    new EquipmentSlot[] { EquipmentSlot.HEAD }) {

                @Override
                public int m_6586_() {
                    // Value 1 is shared by all four single-slot armor entries that follow.
                    return 1;
                }

                // Two gates: the stack's m_41720_ must be an ArmorItem, and the slot reached
                // through m_266204_().m_266308_() must be HEAD. A non-armor item falls through to
                // false, and so does an ArmorItem whose slot is CHEST.
                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // 只能附魔在头盔上
                    if (stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor) {
                        // EquipmentSlot is an enum, so == compares the constants directly.
                        return armor.m_266204_().m_266308_() == EquipmentSlot.HEAD;
                    }
                    return false;
                }
            });

    // 海之静谧
    public static final RegistryObject<Enchantment> OCEAN_SERENITY = ENCHANTMENTS.register("ocean_serenity",
            () -> new Enchantment(
                    Enchantment.Rarity.RARE,
                    EnchantmentCategory.ARMOR,
                    new EquipmentSlot[] { EquipmentSlot.CHEST }) {
                @Override
                public int m_6586_() {
                    return 1;
                }

                // Same pattern as the head entry but with CHEST. The constructor's slot array also
                // names CHEST, so both places must change together if the target piece changes.
                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // 只能附魔在胸甲上
                    if (stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor) {
                        return armor.m_266204_().m_266308_() == EquipmentSlot.CHEST;
                    }
                    return false;
                }
            });

    // 绮梦轻辉
    public static final RegistryObject<Enchantment> DREAMCATCHER = ENCHANTMENTS.register("dreamcatcher",
            () -> new Enchantment(
                    Enchantment.Rarity.VERY_RARE,
                    EnchantmentCategory.ARMOR,
                    new EquipmentSlot[] { EquipmentSlot.LEGS }) {
                @Override
                public int m_6586_() {
                    return 1;
                }

                // Same two-step test with LEGS, in step with the LEGS slot given to the
                // constructor.
                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // 只能附魔在护腿上
                    if (stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor) {
                        return armor.m_266204_().m_266308_() == EquipmentSlot.LEGS;
                    }
                    return false;
                }
            });

    // 绚步
    public static final RegistryObject<Enchantment> BLOOMING_STEP = ENCHANTMENTS.register("blooming_step",
            () -> new Enchantment(
                    Enchantment.Rarity.UNCOMMON,
                    EnchantmentCategory.ARMOR,
                    new EquipmentSlot[] { EquipmentSlot.FEET }) {
                @Override
                public int m_6586_() {
                    return 1;
                }

                // Same test with FEET. For example, an ArmorItem whose slot is FEET passes here
                // but fails the HEAD, CHEST and LEGS checks above, so each of the four armor
                // entries accepts exactly one piece.
                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // 只能附魔在鞋子上
                    if (stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor) {
                        return armor.m_266204_().m_266308_() == EquipmentSlot.FEET;
                    }
                    return false;
                }
            });

// ===================== 狂折：仅斧头 =====================
    public static final RegistryObject<Enchantment> BERSERK = ENCHANTMENTS.register("berserk",
            () -> new Enchantment(
                    Enchantment.Rarity.VERY_RARE,
                    EnchantmentCategory.WEAPON,
                    new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
                // Value 1, like the other single-level entries.
                @Override
                public int m_6586_() { return 1; }

                @Override
                public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
                    // The constructor's category is WEAPON, yet this check answers only from
                    // AxeItem, so a SwordItem is refused here.
                    return stack.m_41720_() instanceof net.minecraft.world.item.AxeItem;
                }
            });

// ===================== 引爆：弩 =====================
public static final RegistryObject<Enchantment> DETONATION = ENCHANTMENTS.register("detonation",
() -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.CROSSBOW, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    // No m_6081_ override, so the inherited check with the CROSSBOW category decides which items
    // qualify.
    @Override public int m_6586_() { return 1; }
});

// ===================== 修枝：仅剪刀 =====================
public static final RegistryObject<Enchantment> PRUNING = ENCHANTMENTS.register("pruning",
() -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.VANISHABLE, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    @Override public int m_6586_() { return 3; }
    // Compares the item by identity with Items.f_42574_, so only that exact item qualifies and
    // never a subclass. This override does not consult the VANISHABLE category passed above.
    @Override public boolean m_6081_(net.minecraft.world.item.ItemStack stack) { return stack.m_41720_() == net.minecraft.world.item.Items.f_42574_; }
});
    // 书附魔
    public static final RegistryObject<Enchantment> LV_YAO = registerBookEnchant("lv_yao");
    /**
     * Like LV_YAO above, each book entry goes through the same helper. They differ only in
     * registry name and share VERY_RARE rarity and the BookEnchantment rules.
     */
    public static final RegistryObject<Enchantment> SHEN_SONG = registerBookEnchant("shen_song");
    public static final RegistryObject<Enchantment> YUE_CHEN = registerBookEnchant("yue_chen");
    public static final RegistryObject<Enchantment> XING_MOU = registerBookEnchant("xing_mou");
    public static final RegistryObject<Enchantment> RU_MENG = registerBookEnchant("ru_meng");
    public static final RegistryObject<Enchantment> ZHONG_ZHANG = registerBookEnchant("zhong_zhang");

    /**
     * The lambda delays construction until Forge invokes the supplier, and each name gets its own
     * BookEnchantment instance.
     */
    private static RegistryObject<Enchantment> registerBookEnchant(String name) {
        return ENCHANTMENTS.register(name,
                () -> new BookEnchantment(Enchantment.Rarity.VERY_RARE));
    }

    // 通用BookEnchantment类
    public static class BookEnchantment extends Enchantment {
        /**
         * Fixes the category at VANISHABLE and the slot at OFFHAND, so only rarity varies; the
         * helper above always passes VERY_RARE.
         */
        public BookEnchantment(Rarity rarity) {
            super(rarity, EnchantmentCategory.VANISHABLE,
                    new EquipmentSlot[]{EquipmentSlot.OFFHAND});
        }

        @Override
        public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
            // An identity test against Items.f_42614_: every other item returns false, including
            // subclasses of that item's class.
            return stack.m_41720_() == net.minecraft.world.item.Items.f_42614_;
        }

        /**
         * These three overrides return true, false and 1, the same values as GoatHornEnchantment
         * and as the m_6591_, m_6594_ and m_6586_ overrides of TIME_STOP_STRIKE.
         */
        @Override public boolean m_6591_() { return true; }
        @Override public boolean m_6594_() { return false; }
        @Override public int m_6586_() { return 1; }
    }
// ===================== 山羊角附魔：按角的种类区分 =====================
    public static final RegistryObject<Enchantment> CALL_COMER = ENCHANTMENTS.register("call_comer",
        () -> new GoatHornEnchantment(
            Enchantment.Rarity.RARE,
            new net.minecraft.resources.ResourceLocation("minecraft:call_goat_horn")));

/**
 * The horn entries differ only in the id string. The eight ids are distinct, so a given horn stack
 * can satisfy at most one of these entries.
 */
public static final RegistryObject<Enchantment> ADMIRE_STARS = ENCHANTMENTS.register("admire_stars",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:admire_goat_horn")));

public static final RegistryObject<Enchantment> DREAM_FUTURE = ENCHANTMENTS.register("dream_future",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:dream_goat_horn")));

public static final RegistryObject<Enchantment> YEARN_SHORE = ENCHANTMENTS.register("yearn_shore",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:yearn_goat_horn")));

public static final RegistryObject<Enchantment> PONDER_PAST = ENCHANTMENTS.register("ponder_past",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:ponder_goat_horn")));

public static final RegistryObject<Enchantment> SING_LIFE = ENCHANTMENTS.register("sing_life",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:sing_goat_horn")));

public static final RegistryObject<Enchantment> SEEK_SOMETHING = ENCHANTMENTS.register("seek_something",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:seek_goat_horn")));

public static final RegistryObject<Enchantment> FEEL_NOW = ENCHANTMENTS.register("feel_now",
        () -> new GoatHornEnchantment(
        Enchantment.Rarity.RARE,
        new net.minecraft.resources.ResourceLocation("minecraft:feel_goat_horn")));

    // 通用山羊角Enchantment类
    public static class GoatHornEnchantment extends Enchantment {
        /**
         * The id compared against the instrument stored in a stack's tag; it is set once in the
         * constructor.
         */
        private final net.minecraft.resources.ResourceLocation targetHornId;

        public GoatHornEnchantment(Enchantment.Rarity rarity, net.minecraft.resources.ResourceLocation targetHornId) {
            // Category and slot are fixed for every horn entry, so only rarity and target id vary.
            super(rarity, EnchantmentCategory.VANISHABLE,
                    new EquipmentSlot[]{EquipmentSlot.MAINHAND});
            this.targetHornId = targetHornId;
        }

        /**
         * Three gates in order: the item must be an InstrumentItem, its tag from m_41783_ must
         * exist and contain an instrument key, and the stored string must convert to an id equal
         * to targetHornId. For example, a horn tagged minecraft:call_goat_horn passes for
         * CALL_COMER and fails for ADMIRE_STARS, while a horn with no tag fails every horn entry.
         */
        @Override
        public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
            if (stack.m_41720_() instanceof net.minecraft.world.item.InstrumentItem) {
                net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
                // The null check runs before the key lookup, so an untagged stack is rejected
                // without reading from the tag.
                if (tag != null && tag.m_128441_("instrument")) {
                    // m_135820_ may yield null for a string it cannot turn into an id, and the
                    // next line treats that as no match.
                    net.minecraft.resources.ResourceLocation hornId = net.minecraft.resources.ResourceLocation.m_135820_(tag.m_128461_("instrument"));
                    // ResourceLocation.equals compares namespace and path rather than object
                    // identity, so a separately created id with the same text still matches.
                    return hornId != null && hornId.equals(targetHornId);
                }
            }
            // Reached for items that are not instruments, and for instruments whose tag or
            // instrument key is missing.
            return false;
        }

        @Override public boolean m_6591_() { return true; }
        @Override public boolean m_6594_() { return false; }
        @Override public int m_6586_() { return 1; }
    }


// ===================== 时停打击：最高3级；仅剑和斧 =====================
public static final RegistryObject<Enchantment> TIME_STOP_STRIKE = ENCHANTMENTS.register("time_stop_strike",
() -> new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, 
                      new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    @Override public int m_6586_() { return 3; }
    @Override public boolean m_6081_(net.minecraft.world.item.ItemStack stack) {
    // Either class passes, subclasses included; a stack of any other item, such as a pickaxe,
    // returns false.
    return stack.m_41720_() instanceof net.minecraft.world.item.SwordItem || 
           stack.m_41720_() instanceof net.minecraft.world.item.AxeItem;
    }
    // The same true/false pair as the book and horn classes.
    @Override public boolean m_6591_() { return true; }
    @Override public boolean m_6594_() { return false; }
    @Override
    protected boolean m_5975_(Enchantment other) {
        // Keeps the base verdict and also refuses Enchantments.f_44981_ and f_44980_. All three
        // conditions are joined by &&, so a false from any one of them rejects the other
        // enchantment.
        return super.m_5975_(other) &&
            other != Enchantments.f_44981_ &&
            other != Enchantments.f_44980_;
    }
});



    }
