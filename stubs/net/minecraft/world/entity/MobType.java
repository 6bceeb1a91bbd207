// Stand-in for Minecraft 1.20.1: MobType (creature category).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType(), f_21641_ = new MobType();
}
