// Stand-in for Minecraft 1.20.1: Items (the item constants the mod and the tests use).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

/**
 * Tool and armor durabilities match the game's, but several items below are plain Item where the
 * game uses a subclass.
 */
public class Items {
    public static final Item AIR = Blocks.AIR.asItem();
    public static final Item STONE = Blocks.STONE.asItem();
    /**
     * Moss block and sniffer egg are plain Item here, while the game makes them BlockItem.
     */
    public static final Item f_151016_ = new Item("moss_block");
    public static final Item f_151049_ = new Item("amethyst_shard");
    public static final Item f_151050_ = new Item("raw_iron");
    public static final Item f_151051_ = new Item("raw_copper");
    public static final Item f_276468_ = new Item("sniffer_egg");
    public static final Item f_42413_ = new Item("coal");
    public static final Item f_42415_ = new Item("diamond");
    public static final Item f_42419_ = new Item("netherite_scrap");
    public static final Item f_42437_ = new Item("enchanted_golden_apple");
    public static final Item f_42451_ = new Item("redstone");
    public static final Item f_42461_ = new Item("clay_ball");
    public static final Item f_42484_ = new Item("flint");
    /**
     * Bone meal, compass, books, bottles and the splash potion and spectral arrow are plain Item
     * here, so instanceof checks for the game's classes fail.
     */
    public static final Item f_42499_ = new Item("bone_meal");
    public static final Item f_42522_ = new Item("compass");
    public static final Item f_42534_ = new Item("lapis_lazuli");
    public static final Item f_42574_ = new ShearsItem("shears", 238);
    public static final Item f_42612_ = new Item("experience_bottle");
    public static final Item f_42614_ = new Item("writable_book");
    public static final Item f_42615_ = new Item("written_book");
    public static final Item f_42616_ = new Item("emerald");
    public static final Item f_42692_ = new Item("quartz");
    public static final Item f_42736_ = new Item("splash_potion");
    public static final Item f_42737_ = new Item("spectral_arrow");
    public static final Item DIAMOND_SWORD = new SwordItem("diamond_sword", 1561);
    public static final Item DIAMOND_AXE = new AxeItem("diamond_axe", 1561);
    public static final Item DIAMOND_PICKAXE = new PickaxeItem("diamond_pickaxe", 1561);
    public static final Item DIAMOND_SHOVEL = new ShovelItem("diamond_shovel", 1561);
    public static final Item DIAMOND_HOE = new HoeItem("diamond_hoe", 1561);
    public static final Item BOW = new BowItem("bow", 384);
    public static final Item CROSSBOW = new CrossbowItem("crossbow", 465);
    public static final Item TRIDENT = new TridentItem("trident", 250);
    public static final Item SHIELD = new ShieldItem("shield", 336);
    public static final Item FISHING_ROD = new FishingRodItem("fishing_rod", 64);
    public static final Item GOAT_HORN = new InstrumentItem("goat_horn");
    public static final Item BOOK = new BookItem("book");
    public static final Item ENCHANTED_BOOK = new EnchantedBookItem("enchanted_book");
    public static final Item DIAMOND_HELMET = new ArmorItem("diamond_helmet", ArmorItem.Type.HELMET, 363);
    public static final Item DIAMOND_CHESTPLATE = new ArmorItem("diamond_chestplate", ArmorItem.Type.CHESTPLATE, 528);
    public static final Item DIAMOND_LEGGINGS = new ArmorItem("diamond_leggings", ArmorItem.Type.LEGGINGS, 495);
    public static final Item DIAMOND_BOOTS = new ArmorItem("diamond_boots", ArmorItem.Type.BOOTS, 429);
}
