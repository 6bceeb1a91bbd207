/*
 * Replaces the landing of any potion a witch throws. The original impact is cancelled, and on the
 * server a coin flip decides whether a volley of new potions, one for each entry in POTION_TYPES,
 * is thrown from the witch. Each new potion is tagged in its persistent data, and onPotionImpact
 * checks that tag first, so the volley lands normally. When the draw fails, the original potion is
 * still cancelled and nothing replaces it.
 */
package com.example.mymoreenchantments.jizhi.witch;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme")
public class WitchPotionHandler {
    // 自定义标签标识模组生成的药水（避免二次触发）
    private static final String MOD_GENERATED_TAG = "mod_special_potion";
    /**
     * Each entry yields one extra potion per volley, so four potions are spawned together.
     */
    private static final Potion[] POTION_TYPES = {
            Potions.f_43585_,
            Potions.f_43594_,
            Potions.f_43616_,
            Potions.f_43583_
    };

    /**
     * The tag check must come before the cancel, or the spawned potions would cancel themselves and
     * spawn more in a loop.
     */
    @SubscribeEvent
    public static void onPotionImpact(ProjectileImpactEvent event) {
        // 仅处理投掷药水类型
        if (!(event.getProjectile() instanceof ThrownPotion potionEntity)) return;

        // 仅处理巫婆投掷的药水
        if (!(potionEntity.m_19749_() instanceof Witch witch)) return;

        // 忽略已由本模组生成的药水（避免循环）
        if (isModGenerated(potionEntity)) return;

        // 阻止原药水效果
        event.setCanceled(true);

        // 仅在服务端生成效果
        if (witch.m_9236_().m_5776_()) return;

        // 50%概率生成额外药水
        if (witch.m_217043_().m_188501_() < 0.5f) {
            // 遍历所有目标药水类型生成新药水
            for (Potion potion : POTION_TYPES) {
                ThrownPotion newPotion = createModifiedPotion(witch, potion);
                // Spawning happens inside the loop, so every potion gets its own random yaw from
                // configureTrajectory.
                witch.m_9236_().m_7967_(newPotion);
            }
        }
    }

    // 创建修改后的药水
    private static ThrownPotion createModifiedPotion(Witch witch, Potion potionType) {
        ThrownPotion potion = new ThrownPotion(witch.m_9236_(), witch);

        // 强制生成药水类型
        ItemStack potionItem = new ItemStack(Items.f_42736_);
        PotionUtils.m_43549_(potionItem, potionType);
        potion.m_37446_(potionItem);

        // 标记为模组生成的药水
        markAsModGenerated(potion);

        // 统一轨迹（仅变化投掷方式，不影响效果）
        configureTrajectory(witch, potion);

        return potion;
    }

    // 统一设置药水轨迹（仅影响投掷角度和速度）
    private static void configureTrajectory(Witch witch, ThrownPotion potion) {
        // Yaw is jittered by (r - 0.5) * 40, so r = 0.75 adds 10 to the witch's m_146908_ value,
        // while pitch always takes a fixed 18 off m_146909_.
        float yaw = witch.m_146908_() + (witch.m_217043_().m_188501_() - 0.5f) * 40;
        float pitch = witch.m_146909_() - 18;
        potion.m_37251_(witch, pitch, yaw, -20.0f, 0.75f, 1.2f);
    }

    // 标记药水为模组生成的（避免二次触发）
    private static void markAsModGenerated(ThrownPotion potion) {
        CompoundTag nbt = potion.getPersistentData();
        nbt.m_128379_(MOD_GENERATED_TAG, true);
    }

    // 检查是否为模组生成的药水
    private static boolean isModGenerated(ThrownPotion potion) {
        return potion.getPersistentData().m_128471_(MOD_GENERATED_TAG);
    }
}
