// Stand-in for Minecraft 1.20.1: Player (inventory, food, cooldowns, open menu and the player tick events).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        this.name = name;
        setBaseAttribute(Attributes.f_22279_, 0.1);
        setBaseAttribute(Attributes.f_22281_, 1);
        f_36096_ = new AbstractContainerMenu(0) {
            @Override
            protected List<ItemStack> slotItems() {
                // The crafting result and four crafting slots are always empty here, unlike
                // Minecraft's inventory menu, which holds real crafting items in them.
                List<ItemStack> slots = new ArrayList<>(Collections.nCopies(5, ItemStack.f_41583_));
                for (int i = 3; i >= 0; i--) slots.add(inventory.armor.get(i));
                slots.addAll(inventory.items.subList(9, 36));
                slots.addAll(inventory.items.subList(0, 9));
                slots.addAll(inventory.offhand);
                return slots;
            }
        };
    }

    public Inventory m_150109_() { return inventory; }

    public FoodData m_36324_() { return foodData; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public float m_36336_() { return (float) m_21133_(Attributes.LUCK); }

    @Override public Component m_7755_() { return Component.m_237113_(name); }

    /**
     * Always 1.62 here, whereas Minecraft's player eyes drop when crouching or swimming.
     */
    @Override protected float getEyeHeight() { return 1.62F; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.items.get(inventory.f_35977_);
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    protected void storeItem(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
