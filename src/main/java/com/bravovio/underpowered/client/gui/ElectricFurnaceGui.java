/*
 * Electric furnace screen: an input slot, an arrow indicator, a big slot, then the shared bars and
 * player inventory, with a progress tooltip over the arrow while total progress is positive.
 */
package com.bravovio.underpowered.client.gui;

import com.bravovio.underpowered.blockentity.ElectricFurnaceBlockEntity;
import com.bravovio.underpowered.container.ElectricFurnaceContainer;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2588;

public class ElectricFurnaceGui extends BaseMachineGui<ElectricFurnaceContainer> {
    private final ElectricFurnaceContainer container;

    /**
     * Takes ElectricFurnaceBlockEntity specifically, though only its BaseMachineBlockEntity fields
     * are passed on.
     */
    public ElectricFurnaceGui(ElectricFurnaceContainer container, class_1657 player, ElectricFurnaceBlockEntity blockEntity) {
        super(container, player, blockEntity);
        this.container = container;
    }

    @Override
    protected void method_2389(float delta, int mouseX, int mouseY) {
        super.method_2389(delta, mouseX, mouseY);

        blitSlot(47, 34);
        // Passes elapsed time (total minus progress), so the arrow grows as getProgress() falls.
        // Example: total 200, progress 150 gives 50/200, width 6 + 5.
        blitArrowProgress(66, 34, container.getTotalProgress() - container.getProgress(), container.getTotalProgress());

        // At y 30 the 26-pixel big slot shares its centre line (43) with the 18-pixel input slot
        // at y 34.
        blitBigSlot(103, 30);

        blitGeneric();
        blitPlayerInventory();
    }

    @Override
    protected void method_2388(int mouseX, int mouseY) {
        super.method_2388(mouseX, mouseY);
        if (container.getTotalProgress() > 0) {
            // The 38-pixel-wide area from x 65 covers the arrow's 36-pixel frame at x 66 with one
            // pixel spare on each side.
            renderTooltipInRect(65, 34, 38, 18, mouseX, mouseY, () -> {
                List<String> list = new ArrayList<>();
                list.add(new class_2588("underpowered.gui.progress").method_10863());
                // Shows elapsed ticks over the total, matching the arrow.
                list.add(FormatUtils.formatTicks(container.getTotalProgress() - container.getProgress(), container.getProgress() != container.getTotalProgress()) + " / " +
                        FormatUtils.formatTicks(container.getTotalProgress(), false));
                return list;
            });
        }
    }
}
