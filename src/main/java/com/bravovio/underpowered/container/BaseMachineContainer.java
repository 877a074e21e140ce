/*
 * Shared base for machine containers: it holds the player, the block entity and a property
 * delegate registered through method_17360, and adds the energy and unobtainium slots a machine
 * enables plus 36 player slots. It also decodes the synced 32-bit values and moves stacks between
 * machine and player slots in method_7601. Subclasses add their own machine slots first, then call
 * addGenericSlots and addPlayerInventorySlots in that order, because slot indices and
 * playerInventoryStart depend on it.
 */
package com.bravovio.underpowered.container;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.container.slot.BatterySlot;
import com.bravovio.underpowered.container.slot.OutputSlot;
import com.bravovio.underpowered.container.slot.UnobtainiumContainerSlot;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;

public abstract class BaseMachineContainer extends class_1703
{
	private final class_1657 player;
	private final BaseMachineBlockEntity blockEntity;
	private final class_3913 propertyDelegate;
	/**
	 * Index in field_7761 of the first player slot; method_7601 splits machine from player slots
	 * here, and it stays 0 until addPlayerInventorySlots runs.
	 */
	private int playerInventoryStart;

	public BaseMachineContainer(int syncId, class_1657 player,
	                            BaseMachineBlockEntity blockEntity, class_3913 propertyDelegate)
	{
		super(null, syncId);

		this.player = player;
		this.blockEntity = blockEntity;
		this.propertyDelegate = propertyDelegate;

		method_17360(propertyDelegate);
	}

	protected void addGenericSlots()
	{
		// Generic slots take block entity indices right after its own inventory: inventorySize 1
		// with both modes on gives battery 1, output 2, unobtainium 3, output 4, and with energy
		// disabled the unobtainium pair takes 1 and 2.
		int i = blockEntity.inventorySize;

		if (blockEntity.energyMode != MachineEnergyMode.DISABLED)
		{
			method_7621(new BatterySlot(blockEntity, i, 26, 8));
			method_7621(new OutputSlot(blockEntity, i + 1, 26, 62));
			i += 2;
		}

		if (blockEntity.unobtainiumMode != MachineUnobtainiumMode.DISABLED)
		{
			method_7621(new UnobtainiumContainerSlot(blockEntity, i, 134, 8));
			method_7621(new OutputSlot(blockEntity, i + 1, 134, 62));
		}
	}

	protected void addPlayerInventorySlots()
	{
		int startX = 8;
		int startY = 84;

		// The player slots follow every machine slot added so far, which is not always
		// inventorySize of them: the electric furnace shows no slot for the item it cooks.
		playerInventoryStart = field_7761.size();

		// Player indices 0 to 8 are added first, in a row 58 pixels below the grid; indices 9 to
		// 35 then fill three rows of nine, e.g. i=2, j=8 gives index 35 at x 152, y 120.
		for (int i = 0; i < 9; i++)
			method_7621(new class_1735(player.field_7514, i, startX + i * 18, startY + 58));

		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				method_7621(new class_1735(player.field_7514, j + i * 9 + 9, startX + j * 18, startY + i * 18));
	}

	// Each value is synced as two 16-bit properties (high, low) and stored offset by one.
	@Environment(EnvType.CLIENT)
	public int getProgress()
	{
		// E.g. high 0x0001 and low 0x0005 give 65536 + 5 - 1 = 65540; masking with 0xffff drops
		// any sign bits a property carries.
		return ((propertyDelegate.method_17390(0) & 0xffff) << 16) + (propertyDelegate.method_17390(1) & 0xffff) - 1;
	}

	@Environment(EnvType.CLIENT)
	public int getTotalProgress()
	{
		return ((propertyDelegate.method_17390(2) & 0xffff) << 16) + (propertyDelegate.method_17390(3) & 0xffff) - 1;
	}

	@Environment(EnvType.CLIENT)
	public int getEnergy()
	{
		if (blockEntity.energyMode != MachineEnergyMode.DISABLED)
			return ((propertyDelegate.method_17390(4) & 0xffff) << 16) + (propertyDelegate.method_17390(5) & 0xffff) - 1;
		else
			return 0;
	}

	@Environment(EnvType.CLIENT)
	public int getUnobtainium()
	{
		if (blockEntity.unobtainiumMode != MachineUnobtainiumMode.DISABLED)
		{
			// Unobtainium follows the energy pair in the property order, at 4 and 5 without energy
			// or at 6 and 7 with it.
			int i = 4 + (blockEntity.energyMode != MachineEnergyMode.DISABLED ? 2 : 0);
			return ((propertyDelegate.method_17390(i) & 0xffff) << 16) + (propertyDelegate.method_17390(i + 1) & 0xffff) - 1;
		}

		return 0;
	}

	@Override
	public boolean method_7597(class_1657 player)
	{
		return true;
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot)
	{
		class_1799 itemStack = class_1799.field_8037;
		class_1735 slot = field_7761.get(invSlot);

		if (slot != null && slot.method_7681())
		{
			class_1799 stackInSlot = slot.method_7677();
			itemStack = stackInSlot.method_7972();

			// Stacks from machine slots are offered through method_7616 to the 36 player slots;
			// stacks from player slots go to the machine slots from 0 up to playerInventoryStart.
			if (invSlot < playerInventoryStart)
			{
				if (!method_7616(stackInSlot, playerInventoryStart, playerInventoryStart + 36, false))
					return class_1799.field_8037;
			}
			else
			{
				if (!method_7616(stackInSlot, 0, playerInventoryStart, false))
					return class_1799.field_8037;
			}

			if (stackInSlot.method_7960())
				slot.method_7673(class_1799.field_8037);
			else
				slot.method_7668();

			// If the count did not change, field_8037 is returned instead of the copy taken before
			// the move.
			if (stackInSlot.method_7947() == itemStack.method_7947())
				return class_1799.field_8037;

			slot.method_7667(player, stackInSlot);
		}

		return itemStack;
	}
}
