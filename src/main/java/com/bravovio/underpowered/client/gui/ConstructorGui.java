/*
 * Constructor screen: a big slot sits above a 3x2 grid of slots, a vertical fill up to 24 pixels
 * is drawn over the big slot, and the shared bars and player inventory follow. A progress tooltip
 * covers the big slot while total progress is positive.
 */
package com.bravovio.underpowered.client.gui;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.container.ConstructorContainer;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2588;

public class ConstructorGui extends BaseMachineGui<ConstructorContainer> {
    private final ConstructorContainer container;

    public ConstructorGui(ConstructorContainer container, class_1657 player, BaseMachineBlockEntity blockEntity) {
        super(container, player, blockEntity);
        this.container = container;
    }

    @Override
    protected void method_2389(float delta, int mouseX, int mouseY) {
        super.method_2389(delta, mouseX, mouseY);
        blitBigSlot(75, 16);
        blitSlot(61, 43);
        blitSlot(79, 43);
        blitSlot(97, 43);
        blitSlot(61, 61);
        blitSlot(79, 61);
        blitSlot(97, 61);

        // Adding 0.0 forces floating-point division; the fill is clamped to 0..24 and drawn as
        // progressHeight + 1 rows from texture (26, 166), so for progress 30 of 120 it gives 6 and
        // draws 7 rows, and one row shows even at zero.
        int progressHeight = Math.max(0, Math.min(24, container.getTotalProgress() == 0 ? 0 : (int) (((0.0 + container.getProgress()) / container.getTotalProgress()) * 24)));
        blit(field_2776 + 75, field_2800 + 16, 26, 166, 26, progressHeight + 1);

        blitGeneric();
        blitPlayerInventory();
    }

    @Override
    protected void method_2388(int mouseX, int mouseY) {
        super.method_2388(mouseX, mouseY);
        // Covers the 26x26 big slot at (75, 16), minus its inner 16x16 area at (80, 21).
        if (container.getTotalProgress() > 0 && !method_2378(80, 21, 16, 16, mouseX, mouseY)) { // do not show when hovering over the item in slot 0
            renderTooltipInRect(75, 16, 26, 26, mouseX, mouseY, () -> {
                List<String> list = new ArrayList<>();
                list.add(new class_2588("underpowered.gui.progress").method_10863());
                // formatTicks gets true for the current value only while progress differs from the
                // total.
                list.add(FormatUtils.formatTicks(container.getProgress(), container.getProgress() != container.getTotalProgress()) + " / " +
                        FormatUtils.formatTicks(container.getTotalProgress(), false));
                return list;
            });
        }
    }
}
