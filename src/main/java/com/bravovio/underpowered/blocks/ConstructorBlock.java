/*
 * Machine block that opens the container named by CONSTRUCTOR_NAME and creates a new
 * ConstructorBlockEntity in method_10123, with the rest of its behaviour inherited from
 * BaseMachineBlock.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.blockentity.ConstructorBlockEntity;

import net.minecraft.class_1922;
import net.minecraft.class_2586;

public class ConstructorBlock extends BaseMachineBlock {
    public ConstructorBlock() {
        super(UnderpoweredMod.CONSTRUCTOR_NAME);
    }

    @Override
    public class_2586 method_10123(class_1922 view) {
        return new ConstructorBlockEntity();
    }
}
