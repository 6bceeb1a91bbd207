// Stand-in for Minecraft 1.20.1: Attributes (the vanilla attributes with their defaults and ranges).
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20, 1, 1024, true);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0, 0, 1, false);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7, 0, 1024, true);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2, 0, 2048, false);
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed", 4, 0, 1024, true);
    public static final Attribute ARMOR = new Attribute("generic.armor", 0, 0, 30, true);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0, 0, 20, true);
    public static final Attribute LUCK = new Attribute("generic.luck", 0, -1024, 1024, true);
    /**
     * Only eight attributes, fewer than Minecraft's list, which also has follow range.
     */
    static final List<Attribute> ALL = List.of(f_22276_, f_22278_, f_22279_, f_22281_, f_22283_, ARMOR, f_22285_, LUCK);
}
