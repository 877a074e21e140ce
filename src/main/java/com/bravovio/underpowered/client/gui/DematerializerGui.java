/*
 * Dematerializer screen with two rows of three slots, a flame indicator beneath them, the shared
 * bars and player inventory, and a burn-time tooltip over the flame while total progress is
 * positive.
 */
package com.bravovio.underpowered.client.gui;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.container.DematerializerContainer;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2588;

public class DematerializerGui extends BaseMachineGui<DematerializerContainer> {
    private final DematerializerContainer container;

    public DematerializerGui(DematerializerContainer container, class_1657 player, BaseMachineBlockEntity blockEntity) {
        super(container, player, blockEntity);
        this.container = container;
    }

    @Override
    protected void method_2389(float delta, int mouseX, int mouseY) {
        super.method_2389(delta, mouseX, mouseY);

        blitSlot(61, 16);
        blitSlot(79, 16);
        blitSlot(97, 16);

        blitSlot(61, 34);
        blitSlot(79, 34);
        blitSlot(97, 34);

        // Progress goes in unchanged, so the flame grows with getProgress(); for 100 of 200 it
        // fills 6 of 13 rows.
        blitFlameProgress(79, 52, container.getProgress(), container.getTotalProgress());

        blitGeneric();
        blitPlayerInventory();
    }

    @Override
    protected void method_2388(int mouseX, int mouseY) {
        super.method_2388(mouseX, mouseY);
        // With getTotalProgress() at 0 or below, no tooltip is shown even when hovering.
        if (container.getTotalProgress() > 0) {
            renderTooltipInRect(79, 52, 18, 18, mouseX, mouseY, () -> {
                List<String> list = new ArrayList<>();
                list.add(new class_2588("underpowered.gui.burnTime").method_10863());
                list.add(FormatUtils.formatTicks(container.getProgress(), container.getProgress() != container.getTotalProgress()) + " / " +
                        FormatUtils.formatTicks(container.getTotalProgress(), false));
                return list;
            });
        }
    }
}
