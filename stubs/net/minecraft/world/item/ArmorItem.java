// Stand-in for Minecraft 1.20.1: ArmorItem (armour pieces by type).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        public EquipmentSlot m_266308_() { return slot; }
    }

    private final Type type;

    public ArmorItem(String name, Type type, int maxDamage) {
        super(name, maxDamage);
        this.type = type;
    }

    public Type m_266204_() { return type; }
}
