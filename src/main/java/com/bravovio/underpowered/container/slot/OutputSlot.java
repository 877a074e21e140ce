/*
 * A slot whose method_7680 rejects every stack; addGenericSlots puts one at the bottom of each
 * enabled energy and unobtainium column.
 */
package com.bravovio.underpowered.container.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class OutputSlot extends class_1735
{
	public OutputSlot(class_1263 inventory, int invSlot, int xPosition, int yPosition)
	{
		super(inventory, invSlot, xPosition, yPosition);
	}

	@Override
	public boolean method_7680(class_1799 stack)
	{
		return false;
	}
}
