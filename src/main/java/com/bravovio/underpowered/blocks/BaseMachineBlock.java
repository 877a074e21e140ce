/*
 * Abstract base for the machine blocks: every state carries a FACING direction and an ACTIVE flag,
 * both registered in method_9515 and defaulted in the constructor. Placement sets FACING to
 * method_10153 of the placer's method_5735 value, and setFacing and setActive rewrite the state
 * already in the world with flag 3. When the block at pos is replaced by a different one, the
 * contents of a class_1263 block entity are scattered before super runs. Interaction without
 * method_5715 opens the container registered as MODID:blockIdentifier and sends pos in the packet
 * buffer.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.UnderpoweredMod;

import net.fabricmc.fabric.api.container.ContainerProviderRegistry;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1278;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2960;
import net.minecraft.class_3614;
import net.minecraft.class_3954;
import net.minecraft.class_3965;

public abstract class BaseMachineBlock extends class_2248 implements class_2343, class_3954 {
    public static class_2753 FACING = class_2741.field_12481;
    public static class_2746 ACTIVE = class_2746.method_11825("active");

    /**
     * Combined with UnderpoweredMod.MODID in method_9534 to choose which registered container
     * opens; each subclass passes its own name constant.
     */
    private final String blockIdentifier;

    public BaseMachineBlock(String blockIdentifier) {
        super(class_2248.class_2251.method_9637(class_3614.field_15953).method_9629(5f, 6f));
        this.blockIdentifier = blockIdentifier;
        // The default state starts with FACING at field_11043 and ACTIVE false.
        method_9590(method_9595().method_11664().method_11657(BaseMachineBlock.FACING, class_2350.field_11043)
                .method_11657(BaseMachineBlock.ACTIVE, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> stateManager) {
        stateManager.method_11667(FACING);
        stateManager.method_11667(ACTIVE);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // With a null placer the FACING from the default state is kept.
        if (placer != null) {
            // The stored direction is method_10153 of the placer's method_5735 value, so a machine
            // faces back toward the placer.
            setFacing(world, pos, placer.method_5735().method_10153());
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // All work, including super, is skipped when the old and new states return the same
        // method_11614 value, so property-only updates from setFacing and setActive leave the
        // inventory in place.
        if (state.method_11614() != newState.method_11614()) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_1263) {
                // Contents are scattered at pos first, then method_8455 is called with this block,
                // and only then super.
                class_1264.method_5451(world, pos, (class_1263) blockEntity);
                world.method_8455(pos, this);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    /**
     * Reads the state currently in the world at pos rather than taking one, which is why
     * method_9567 can call it after super has placed the block.
     */
    public void setFacing(class_1937 world, class_2338 pos, class_2350 value) {
        world.method_8652(pos, world.method_8320(pos).method_11657(BaseMachineBlock.FACING, value), 3);
    }

    public class_2350 getFacing(class_2680 state) {
        return state.method_11654(BaseMachineBlock.FACING);
    }

    public void setActive(class_1937 world, class_2338 pos, boolean value) {
        world.method_8652(pos, world.method_8320(pos).method_11657(BaseMachineBlock.ACTIVE, value), 3);
    }

    public boolean isActive(class_2680 state) {
        return state.method_11654(BaseMachineBlock.ACTIVE);
    }

    /**
     * Returns the block entity only when it implements class_1278; any other block entity, or
     * none, yields null, which callers must handle.
     */
    @Override
    public class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_1278) {
            return (class_1278) blockEntity;
        }
        return null;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Without method_5715 the click returns field_5812 on both sides, but the container opens
        // only where world.field_9236 is false; with it, field_5811 is returned and nothing opens.
        if (!player.method_5715()) {
            if (!world.field_9236) {
                // pos is the only data written to the buffer that accompanies the
                // MODID:blockIdentifier container id.
                ContainerProviderRegistry.INSTANCE.openContainer(new class_2960(UnderpoweredMod.MODID, blockIdentifier), player, (packetByteBuf) -> packetByteBuf.method_10807(pos));
            }
            return class_1269.field_5812;
        } else {
            return class_1269.field_5811;
        }
    }
}
