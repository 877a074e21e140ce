/*
 * A fuel slot whose method_7680 passes stacks that class_2609.method_11195 accepts or that hold
 * the class_1802.field_8550 item, and whose method_7676 returns 1 for that item and the superclass
 * result for any other.
 */
package com.bravovio.underpowered.container.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2609;

public class SolidFuelSlot extends class_1735
{
	public SolidFuelSlot(class_1263 inventory, int invSlot, int xPosition, int yPosition)
	{
		super(inventory, invSlot, xPosition, yPosition);
	}

	@Override
	public boolean method_7680(class_1799 stack)
	{
		return class_2609.method_11195(stack) || isBucket(stack);
	}

	@Override
	public int method_7676(class_1799 itemStack)
	{
		return isBucket(itemStack) ? 1 : super.method_7676(itemStack);
	}

	public static boolean isBucket(class_1799 stack)
	{
		// An identity comparison, so only that exact item matches.
		return stack.method_7909() == class_1802.field_8550;
	}
}
