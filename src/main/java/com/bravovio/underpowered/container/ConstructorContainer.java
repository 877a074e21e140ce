/*
 * Builds the constructor's container: seven machine slots, indices 0 to 6, one centred above a
 * grid of two rows of three, then the generic and player slots. Adding them first gives them
 * container indices 0 to 6, below playerInventoryStart.
 */
package com.bravovio.underpowered.container;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_3913;

public class ConstructorContainer extends BaseMachineContainer
{
	public ConstructorContainer(int syncId, class_1657 player,
	                            BaseMachineBlockEntity blockEntity, class_3913 propertyDelegate)
	{
		super(syncId, player, blockEntity, propertyDelegate);

		method_7621(new class_1735(blockEntity, 0, 80, 21));
		method_7621(new class_1735(blockEntity, 1, 62, 44));
		method_7621(new class_1735(blockEntity, 2, 80, 44));
		method_7621(new class_1735(blockEntity, 3, 98, 44));
		method_7621(new class_1735(blockEntity, 4, 62, 62));
		method_7621(new class_1735(blockEntity, 5, 80, 62));
		method_7621(new class_1735(blockEntity, 6, 98, 62));

		addGenericSlots();
		addPlayerInventorySlots();
	}
}
