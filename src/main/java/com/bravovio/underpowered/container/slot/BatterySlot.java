/*
 * A slot that passes method_7680 only for stacks whose item implements EnergyHolder and that
 * Energy.valid also reports valid; addGenericSlots places it at the top of the energy column.
 */
package com.bravovio.underpowered.container.slot;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHolder;

public class BatterySlot extends class_1735
{
	public BatterySlot(class_1263 inventory, int invSlot, int xPosition, int yPosition)
	{
		super(inventory, invSlot, xPosition, yPosition);
	}

	@Override
	public boolean method_7680(class_1799 stack)
	{
		return stack.method_7909() instanceof EnergyHolder && Energy.valid(stack);
	}
}
