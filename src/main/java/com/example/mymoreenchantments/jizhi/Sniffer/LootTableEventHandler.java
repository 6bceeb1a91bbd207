/*
 * Appends extra pools to two loot tables as they load. The table equal to
 * BuiltInLootTables.f_283841_ gets four chance-gated item pools, and minecraft:entities/sniffer
 * gets one pool with no chance condition. The two checks run independently, and any other table
 * passes through unchanged. Pools are added to event.getTable() instead of replacing it, so the
 * table's existing pools stay in place.
 */
package com.example.mymoreenchantments.jizhi.Sniffer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mme", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootTableEventHandler {

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation tableId = event.getName();

        // 处理内置战利品表，追加自定义掉落
        if (tableId.equals(BuiltInLootTables.f_283841_)) {
            addCustomLoot(event);
        }

        // 处理嗅探兽死亡掉落表
        if (tableId.equals(new ResourceLocation("minecraft", "entities/sniffer"))) {
            addSnifferDeathLoot(event);
        }
    }

    /**
     * Each pool has a single item entry, a uniform count range and its own
     * LootItemRandomChanceCondition, so the pools succeed independently. If each pool is evaluated
     * once, the chance that none of the four yields anything is 0.5 × 0.6 × 0.9 × 0.85 ≈ 0.23.
     */
    private static void addCustomLoot(LootTableLoadEvent event) {
        LootPool bottlePool = LootPool.m_79043_()
                .name("mme:exp_bottle_pool")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(Items.f_42612_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2.0F, 4.0F))))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.5F))
                .m_79082_();

        LootPool saPool = LootPool.m_79043_()
                .name("mme:sa_pool")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(Items.f_42737_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4.0F, 6.0F))))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.4F))
                .m_79082_();

        LootPool egaPool = LootPool.m_79043_()
                .name("mme:ega_pool")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(Items.f_42437_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F))))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.1F))
                .m_79082_();

        // The 1.0 to 1.0 range fixes the count at one, so only the 0.15 chance varies what this
        // pool gives.
        LootPool ssePool = LootPool.m_79043_()
                .name("mme:sse_pool")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(Items.f_276468_)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 1.0F))))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.15F))
                .m_79082_();

        // Forge rejects a pool whose name already exists in the table, so the four mme: names must
        // stay distinct from each other and from the table's own pools.
        event.getTable().addPool(bottlePool);
        event.getTable().addPool(saPool);
        event.getTable().addPool(egaPool);
        event.getTable().addPool(ssePool);
    }

    private static void addSnifferDeathLoot(LootTableLoadEvent event) {
        LootPoolSingletonContainer.Builder<?> mossEntry = LootItem.m_79579_(Items.f_151016_)
                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F)));

        // Unlike the pools above, this one has no chance condition, so its entry of exactly one
        // item is not gated by a roll.
        LootPool mossPool = LootPool.m_79043_()
                .name("mme:sniffer_moss_pool")
                .m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(mossEntry)
                .m_79082_();

        event.getTable().addPool(mossPool);
    }
}
