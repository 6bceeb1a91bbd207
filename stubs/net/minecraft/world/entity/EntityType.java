// Stand-in for Minecraft 1.20.1: EntityType (id and box dimensions of a kind of entity).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.SnowGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;

public class EntityType<T extends Entity> {
    public static final EntityType<IronGolem> f_20460_ = new EntityType<>("iron_golem", 1.4F, 2.7F);
    public static final EntityType<SmallFireball> f_20527_ = new EntityType<>("small_fireball", 0.3125F, 0.3125F);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", 0.6F, 1.95F);
    public static final EntityType<Witch> WITCH = new EntityType<>("witch", 0.6F, 1.95F);
    public static final EntityType<Evoker> EVOKER = new EntityType<>("evoker", 0.6F, 1.95F);
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>("enderman", 0.6F, 2.9F);
    public static final EntityType<Cow> COW = new EntityType<>("cow", 0.9F, 1.4F);
    public static final EntityType<SnowGolem> SNOW_GOLEM = new EntityType<>("snow_golem", 0.7F, 1.9F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", 0.25F, 0.25F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb", 0.5F, 0.5F);
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = new EntityType<>("area_effect_cloud", 6.0F, 0.5F);
    public static final EntityType<Arrow> ARROW = new EntityType<>("arrow", 0.5F, 0.5F);
    public static final EntityType<ThrownPotion> POTION = new EntityType<>("potion", 0.25F, 0.25F);
    public static final EntityType<Snowball> SNOWBALL = new EntityType<>("snowball", 0.25F, 0.25F);
    public static final EntityType<FishingHook> FISHING_BOBBER = new EntityType<>("fishing_bobber", 0.25F, 0.25F);

    public final ResourceLocation id;
    private final String name;
    final float width, height;

    public EntityType(String name, float width, float height) {
        this.id = new ResourceLocation("minecraft", name);
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ResourceLocation getDefaultLootTable() { return new ResourceLocation(id.m_135827_(), "entities/" + name); }

    @Override public String toString() { return id.toString(); }
}
