// Stand-in for Minecraft 1.20.1: Block (one state per block, a solid flag, its item made on first use).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final String name;
    public final boolean solid;
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public Block(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public final BlockState m_49966_() { return defaultState; }

    /**
     * Makes a new BlockItem on first call, where Minecraft looks up the registered item.
     */
    @Override public Item asItem() {
        if (item == null) item = new BlockItem(this);
        return item;
    }

    /**
     * Drops one item of the block itself at its centre, where Minecraft rolls the block's loot
     * table.
     */
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        if (!(level instanceof ServerLevel) || state.m_60795_()) return;
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(state.m_60734_())));
    }

    @Override public String toString() { return name; }
}
