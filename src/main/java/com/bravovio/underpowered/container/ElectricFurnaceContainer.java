/*
 * Builds the electric furnace container from two machine slots, index 0 on the left and index 1 on
 * the right of the same row, followed by the generic and player slots.
 */
package com.bravovio.underpowered.container;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_3913;

public class ElectricFurnaceContainer extends BaseMachineContainer
{
	public ElectricFurnaceContainer(int syncId, class_1657 player,
	                                BaseMachineBlockEntity blockEntity, class_3913 propertyDelegate)
	{
		super(syncId, player, blockEntity, propertyDelegate);

		method_7621(new class_1735(blockEntity, 0, 48, 35));
		method_7621(new class_1735(blockEntity, 1, 108, 35));

		addGenericSlots();
		addPlayerInventorySlots();
	}
}
