// Stand-in for Minecraft 1.20.1: Entity (position, motion, box, flags and level of any entity).
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public RandomSource random = RandomSource.create();
    public int f_19797_;
    public boolean f_19864_;
    public float f_19789_;
    protected UUID uuid = UUID.randomUUID();
    protected float width, height;
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private final CompoundTag persistentData = new CompoundTag();
    private final SynchedEntityData entityData = new SynchedEntityData(this);
    private Level level;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, sprinting, shiftKeyDown, removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        width = type != null ? type.width : 0.6F;
        height = type != null ? type.height : 1.8F;
    }

    public EntityType<?> getType() { return type; }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public RandomSource m_217043_() { return random; }

    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public CompoundTag getPersistentData() { return persistentData; }

    public SynchedEntityData m_20088_() { return entityData; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    /**
     * Class simple name; Minecraft uses the custom or type name.
     */
    public Component m_7755_() { return Component.m_237113_(getClass().getSimpleName()); }

    public final double m_20185_() { return x; }

    public final double m_20186_() { return y; }

    public final double m_20189_() { return z; }

    public double getEyeY() { return y + getEyeHeight(); }

    protected float getEyeHeight() { return height * 0.85F; }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /**
     * Moves by delta with no collision; Minecraft stops at blocks.
     */
    public void m_6478_(MoverType type, Vec3 delta) { m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_); }

    public final AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public final float m_20206_() { return height; }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) {
        m_20256_(motion.m_82520_(x, y, z));
        f_19864_ = true;
    }

    public float m_146908_() { return yRot; }

    public float m_146909_() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public boolean m_20142_() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    /**
     * Ignored; Minecraft stores the flag and skips gravity.
     */
    public void m_20242_(boolean noGravity) {}

    /**
     * Checks the fluid at the block position; Minecraft reads a flag set each tick.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); }

    public boolean m_213877_() { return removed; }

    public void setRemoved() { removed = true; }

    public void m_146870_() { setRemoved(); }

    public boolean m_6084_() { return !removed; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}

    public Iterable<ItemStack> m_6168_() { return List.of(); }

    public Iterable<ItemStack> m_20158_() { return List.of(); }

    public void m_213846_(Component message) {}

    /**
     * Plays nothing; Minecraft plays it at the entity unless silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}

    /**
     * Empty; Minecraft's tick runs base work such as fire and fluid updates.
     */
    public void m_8119_() { }
}
