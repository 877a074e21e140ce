/*
 * Machine block that opens the container named by ELECTRIC_FURNACE_NAME and creates a new
 * ElectricFurnaceBlockEntity, with all other behaviour from BaseMachineBlock.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.blockentity.ElectricFurnaceBlockEntity;

import net.minecraft.class_1922;
import net.minecraft.class_2586;

public class ElectricFurnaceBlock extends BaseMachineBlock {
    public ElectricFurnaceBlock() {
        super(UnderpoweredMod.ELECTRIC_FURNACE_NAME);
    }

    @Override
    public class_2586 method_10123(class_1922 view) {
        return new ElectricFurnaceBlockEntity();
    }
}
