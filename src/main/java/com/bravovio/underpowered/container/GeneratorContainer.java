/*
 * Builds the generator container with a single SolidFuelSlot at block entity index 0, then the
 * generic and player slots, so the fuel slot is container slot 0.
 */
package com.bravovio.underpowered.container;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.container.slot.SolidFuelSlot;

import net.minecraft.class_1657;
import net.minecraft.class_3913;

public class GeneratorContainer extends BaseMachineContainer
{
	public GeneratorContainer(int syncId, class_1657 player,
	                          BaseMachineBlockEntity blockEntity, class_3913 propertyDelegate)
	{
		super(syncId, player, blockEntity, propertyDelegate);

		method_7621(new SolidFuelSlot(blockEntity, 0, 80, 53));

		addGenericSlots();
		addPlayerInventorySlots();
	}
}
