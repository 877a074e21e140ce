/*
 * A slot whose method_7680 passes only stacks whose item is an UnobtainiumContainerItem,
 * subclasses included; addGenericSlots places it at the top of the unobtainium column.
 */
package com.bravovio.underpowered.container.slot;

import com.bravovio.underpowered.items.UnobtainiumContainerItem;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

public class UnobtainiumContainerSlot extends class_1735
{
	public UnobtainiumContainerSlot(class_1263 inventory, int invSlot, int xPosition, int yPosition)
	{
		super(inventory, invSlot, xPosition, yPosition);
	}

	@Override
	public boolean method_7680(class_1799 stack)
	{
		return stack.method_7909() instanceof UnobtainiumContainerItem;
	}
}
