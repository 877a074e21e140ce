/*
 * Draws the generator screen from the values GeneratorContainer decodes. method_2389 calls the
 * superclass, then draws a slot, a flame gauge at 79,34 fed with progress and total, the generic
 * parts and the player inventory; method_2388 shows a burn-time tooltip over that gauge's 18 by 18
 * area.
 */
package com.bravovio.underpowered.client.gui;

import com.bravovio.underpowered.blockentity.GeneratorBlockEntity;
import com.bravovio.underpowered.container.GeneratorContainer;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2588;

public class GeneratorGui extends BaseMachineGui<GeneratorContainer>
{
	private final GeneratorContainer container;

	public GeneratorGui(GeneratorContainer container, class_1657 player, GeneratorBlockEntity blockEntity)
	{
		super(container, player, blockEntity);
		this.container = container;
	}

	@Override
	protected void method_2389(float delta, int mouseX, int mouseY)
	{
		super.method_2389(delta, mouseX, mouseY);

		blitSlot(79, 52);
		blitFlameProgress(79, 34, container.getProgress(), container.getTotalProgress());

		blitGeneric();
		blitPlayerInventory();
	}

	@Override
	protected void method_2388(int mouseX, int mouseY)
	{
		super.method_2388(mouseX, mouseY);

		// Decoded values are offset by one, so an all-zero sync gives -1 and the tooltip stays
		// hidden until a positive total arrives.
		if (container.getTotalProgress() > 0)
			renderTooltipInRect(79, 34, 18, 18, mouseX, mouseY,
					() ->
					{
						List<String> list = new ArrayList<>();

						list.add(new class_2588("underpowered.gui.burnTime").method_10863());

						// The flag is true only while progress differs from total; the total
						// itself is formatted with false.
						list.add(FormatUtils.formatTicks(container.getProgress(),
								container.getProgress() != container.getTotalProgress()) +
								" / " +
								FormatUtils.formatTicks(container.getTotalProgress(), false));

						return list;
					});
	}
}
