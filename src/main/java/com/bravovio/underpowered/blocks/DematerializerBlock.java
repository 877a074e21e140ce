/*
 * Machine block backed by a DematerializerBlockEntity that, in method_9496 on the client, spawns a
 * field_11251 particle above itself whenever its ACTIVE property is true.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.blockentity.DematerializerBlockEntity;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class DematerializerBlock extends BaseMachineBlock {
    public DematerializerBlock() {
        super(UnderpoweredMod.DEMATERIALIZER_NAME);
    }

    @Override
    public class_2586 method_10123(class_1922 view) {
        return new DematerializerBlockEntity();
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, Random random) {
        // One particle per call, just above the top face, at x and z within 0.15 of the centre:
        // nextDouble in [0, 1) times 0.3 minus 0.15 lands in [-0.15, 0.15), and all three velocity
        // components are zero.
        if (state.method_11654(BaseMachineBlock.ACTIVE)) {
            world.method_8406(class_2398.field_11251, pos.method_10263() + .5 + random.nextDouble() * .3 - .15, pos.method_10264() + 1, pos.method_10260() + .5 + random.nextDouble() * .3 - .15, 0, 0, 0);
        }
    }
}
