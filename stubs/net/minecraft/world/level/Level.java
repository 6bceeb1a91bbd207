// Stand-in for Minecraft 1.20.1: Level, a world with blocks in a map and entities in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Blocks sit in a map where a missing position reads as air, entities sit in one list, and time
 * moves only through advanceTime.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), f_46429_ = key("the_nether");
    public RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    public final List<Explosion> explosions = new ArrayList<>();
    protected final Map<TagKey<Structure>, List<BlockPos>> structures = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime, dayTime;
    private boolean raining;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        f_46443_ = clientSide;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, new ResourceLocation(path));
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Always null here, even on the server side.
     */
    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    /**
     * Ignores the position, while the game also checks sky access and biome.
     */
    public boolean m_46758_(BlockPos pos) {
        return raining;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.m_49966_();
    }

    /**
     * Always null, since no block entities are kept.
     */
    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    /**
     * Always returns true and makes no neighbor updates, while the game returns false when the
     * state is unchanged.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState old = m_8055_(pos);
        if (old.m_60795_()) return false;
        if (drop) Block.m_49881_(old, this, pos, null, null, ItemStack.f_41583_);
        return m_46597_(pos, Blocks.AIR.m_49966_());
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entity.setLevel(this);
        return entities.add(entity);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    /**
     * Uses plain distance, not the game's exposure rays, gives no knockback, ignores fire, and
     * blown blocks drop nothing.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(x, y);
        explosions.add(explosion);
        // Living entities other than the source within twice the radius are hurt, more the closer they are.
        for (Entity e : new ArrayList<>(entities)) {
            if (e == source || !(e instanceof LivingEntity living)) continue;
            double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z;
            double impact = 1 - Math.sqrt(dx * dx + dy * dy + dz * dz) / (radius * 2);
            if (impact >= 0) living.m_6469_(m_269111_().m_269036_(source, source), (float) ((impact * impact + impact) / 2 * 7 * radius * 2 + 1));
        }
        if (interaction == ExplosionInteraction.NONE) return explosion;
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            double dx = pos.m_123341_() + 0.5 - x, dy = pos.m_123342_() + 0.5 - y, dz = pos.m_123343_() + 0.5 - z;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                blocks.remove(pos);
                explosion.m_46081_().add(pos);
            }
        }
        return explosion;
    }

    public void addStructure(TagKey<Structure> tag, BlockPos pos) {
        structures.computeIfAbsent(tag, k -> new ArrayList<>()).add(pos);
    }

    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19797_++; // the level counts the tick before the entity ticks
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
    }

    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    /**
     * Sounds, particles and entity events do nothing here.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_7605_(Entity entity, byte event) {
    }

    public enum ExplosionInteraction { NONE, MOB, TNT }
}
