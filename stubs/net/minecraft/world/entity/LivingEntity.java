// Stand-in for Minecraft 1.20.1: LivingEntity (health, attributes, effects, equipment and their Forge events).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
    public float f_20883_, f_20885_;
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armor = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private ItemStack useItem = ItemStack.f_41583_;
    private float health;
    private boolean f_20948_;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    protected void setBaseAttribute(Attribute attribute, double value) {
        m_21051_(attribute).m_22100_(value);
        if (attribute == Attributes.f_22276_) health = m_21233_();
    }

    public AttributeMap m_21204_() { return attributes; }

    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

    public double m_21172_(Attribute attribute) { return m_21051_(attribute).m_22115_(); }

    public float m_21223_() { return health; }

    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.ARMOR)); }

    public MobType m_6336_() { return MobType.UNDEFINED; }

    public ResourceLocation m_5743_() { return getType().getDefaultLootTable(); }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return;
        if (health > 0) m_21153_(health + event.getAmount());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No armour, resistance or hurt cooldown here, unlike Minecraft.
        if (m_9236_().m_5776_() || !m_6084_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        m_21153_(health - damage.getAmount());
        // Only posts the event; Minecraft first tries a totem, then runs death handling such as
        // drops.
        if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1 - m_21133_(Attributes.f_22278_));
        if (strength <= 0) return;
        f_19864_ = true;
        Vec3 m = m_20184_(), push = new Vec3(event.getRatioX(), 0, event.getRatioZ()).m_82541_().m_82490_(strength);
        m_20334_(m.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_, m.f_82481_ / 2 - push.f_82481_);
    }

    public final boolean m_7292_(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        // Always replaces and returns true; Minecraft checks the Applicable event and merges with
        // an existing instance.
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effects.get(effect.m_19544_()), effect, source));
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    /**
     * No Remove event here, unlike Minecraft.
     */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return (slot.getType() == EquipmentSlot.Type.HAND ? hands : armor)[slot.getIndex()]; }

    protected void storeItem(EquipmentSlot slot, ItemStack stack) { (slot.getType() == EquipmentSlot.Type.HAND ? hands : armor)[slot.getIndex()] = stack; }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        storeItem(slot, stack);
        // Posted at once; Minecraft posts it when its tick detects the change.
        if (old != stack && !ItemStack.matches(old, stack)) MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Arrays.stream(EquipmentSlot.values()).filter(s -> s.getType() == EquipmentSlot.Type.ARMOR).map(this::m_6844_).toList();
    }

    @Override public Iterable<ItemStack> m_20158_() { return Arrays.stream(EquipmentSlot.values()).map(this::m_6844_).toList(); }

    public ItemStack m_21211_() { return useItem; }

    /**
     * Only records the stack; Minecraft also posts the Start use event and sets the use time.
     */
    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }

    public void m_21166_(EquipmentSlot slot) {}

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        // Removed at once; Minecraft waits out a 20-tick death animation.
        if (health <= 0 && !(this instanceof Player)) {
            setRemoved();
            return;
        }
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            // Counts down only; Minecraft applies each effect per tick and posts Expired when one
            // ends.
            if (!effect.tick()) effects.remove(effect.m_19544_());
        }
    }
}
