/*
 * Builds the dematerializer's container with six machine slots, indices 0 to 5, in two rows of
 * three at y 17 and 35, then the generic and player slots; the machine slots come first so that
 * they sit below playerInventoryStart.
 */
package com.bravovio.underpowered.container;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_3913;

public class DematerializerContainer extends BaseMachineContainer
{
	public DematerializerContainer(int syncId, class_1657 player,
	                               BaseMachineBlockEntity blockEntity, class_3913 propertyDelegate)
	{
		super(syncId, player, blockEntity, propertyDelegate);

		method_7621(new class_1735(blockEntity, 0, 62, 17));
		method_7621(new class_1735(blockEntity, 1, 80, 17));
		method_7621(new class_1735(blockEntity, 2, 98, 17));
		method_7621(new class_1735(blockEntity, 3, 62, 35));
		method_7621(new class_1735(blockEntity, 4, 80, 35));
		method_7621(new class_1735(blockEntity, 5, 98, 35));

		addGenericSlots();
		addPlayerInventorySlots();
	}
}
