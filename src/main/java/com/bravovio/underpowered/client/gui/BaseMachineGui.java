/*
 * Shared screen for the machine containers: method_2389 draws the 176x166 default.png panel, and
 * subclasses then call helpers to draw slots, progress indicators, the energy and unobtainium bars
 * and the player inventory, each offset by the panel origin field_2776, field_2800. method_2388
 * centres the block's name and shows bar tooltips on hover before item tooltips. Current values
 * come from the container's getters, while maxima and modes come from the block entity passed in
 * alongside it.
 */
package com.bravovio.underpowered.client.gui;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.container.BaseMachineContainer;
import com.bravovio.underpowered.utils.FormatUtils;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_465;

public abstract class BaseMachineGui<T extends BaseMachineContainer> extends class_465<T> {
    private static final class_2960 backgroundIdentifier = new class_2960(UnderpoweredMod.MODID, "textures/gui/default.png");

    private final T container;
    private final BaseMachineBlockEntity blockEntity;

    public BaseMachineGui(T container, class_1657 player, BaseMachineBlockEntity blockEntity) {
        // The title passed to super is the method_9518 value of the block behind the block entity.
        super(container, player.field_7514, blockEntity.method_11010().method_11614().method_9518());
        this.container = container;
        this.blockEntity = blockEntity;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void method_2389(float delta, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderBackground();
        class_310.method_1551().method_1531().method_22813(backgroundIdentifier);
        // Copies the 176x166 region at texture origin (0, 0) to the panel origin; helper textures
        // sit to the right of and below that region.
        blit(field_2776, field_2800, 0, 0, 176, 166);
    }

    protected void blitSlot(int startX, int startY) {
        // Slot frames are the 18x18 tile at texture (176, 0), placed relative to the panel origin.
        blit(field_2776 + startX, field_2800 + startY, 176, 0, 18, 18);
    }

    protected void blitBigSlot(int startX, int startY) {
        blit(field_2776 + startX, field_2800 + startY, 0, 166, 26, 26);
    }

    protected void blitFlameProgress(int startX, int startY, double currentValue, double maxValue) {
        blit(field_2776 + startX, field_2800 + startY, 194, 0, 18, 18);
        // Fill is clamped to 0..13 rows, and a maximum that casts to int 0 gives 0 without
        // dividing; for 50 of 200, 0.25 times 13 casts to 3, drawn from texture row 12 at startY +
        // 12, so the flame fills from the bottom.
        int progressHeight = Math.max(0, Math.min(13, (int) maxValue == 0 ? 0 : (int) ((currentValue / maxValue) * 13)));
        blit(field_2776 + startX, field_2800 + startY + 2 + 13 - progressHeight, 212, 15 - progressHeight, 18, progressHeight);
    }

    protected void blitArrowProgress(int startX, int startY, double currentValue, double maxValue) {
        blit(field_2776 + startX, field_2800 + startY, 176, 108, 36, 18);
        // Width is clamped to 0..22 and drawn as 6 + width from texture (176, 126), so the first 6
        // pixels of the arrow always show.
        int progressWidth = Math.max(0, Math.min(22, (int) maxValue == 0 ? 0 : (int) ((currentValue / maxValue) * 22)));
        blit(field_2776 + startX, field_2800 + startY, 176, 126, 6 + progressWidth, 18);
    }

    protected void blitGeneric() {
        // The energy bar sits at x 7 with icons one slot to its right (direction 1); the
        // unobtainium bar sits at x 151 with icons one slot to its left (direction -1).
        if (blockEntity.energyMode != MachineEnergyMode.DISABLED) {
            blitContentBar(7, 7, 194, 1, 176, 90, blockEntity.energyMode == MachineEnergyMode.GENERATING, container.getEnergy(), blockEntity.maxStoredEnergy);
        }
        if (blockEntity.unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            blitContentBar(151, 7, 212, -1, 212, 90, blockEntity.unobtainiumMode == MachineUnobtainiumMode.GENERATING, container.getUnobtainium(), blockEntity.maxStoredUnobtainium);
        }
    }

    protected void blitContentBar(int startX, int startY, int texX, int direction, int overlayStartX, int overlayStartY, boolean overlayBackwards, double currentValue, double maxValue) {
        int barX = field_2776 + startX;
        int barY = field_2800 + startY;

        blit(barX, barY, 176, 18, 18, 72);
        // Fill is clamped to 0..70 inside the 72-pixel frame and grows upward from barY + 71; for
        // 300 of 1000 it gives 21, drawn at barY + 50 from texture row 68.
        int barHeight = (int) maxValue == 0 ? 0 : Math.max(Math.min((int) ((currentValue / maxValue) * 70), 70), 0);
        blit(barX, barY + 71 - barHeight, texX, 89 - barHeight, 18, barHeight);

        blit(barX + direction * 18, barY, 176, 0, 18, 18);
        // overlayBackwards swaps which of the two 18-wide icons at overlayStartX goes in the top
        // slot and which goes 54 pixels lower, so GENERATING mode reverses their order.
        blit(barX + direction * 18, barY, overlayStartX + (overlayBackwards ? 18 : 0), overlayStartY, 18, 18);
        blit(barX + direction * 18, barY + 54, 176, 0, 18, 18);
        blit(barX + direction * 18, barY + 54, overlayStartX + (overlayBackwards ? 0 : 18), overlayStartY, 18, 18);
    }

    protected void blitPlayerInventory() {
        int startX = field_2776 + 7;
        int startY = field_2800 + 83;

        // Three rows of nine frames start 83 pixels down, then the hotbar row sits 4 pixels lower,
        // at 83 + 58.
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                blit(startX + x * 18, startY + y * 18, 176, 0, 18, 18);
            }
        }
        for (int x = 0; x < 9; ++x) {
            blit(startX + x * 18, startY + 54 + 4, 176, 0, 18, 18);
        }
    }

    @Override
    protected void method_2388(int mouseX, int mouseY) {
        super.method_2388(mouseX, mouseY);

        String title = new class_2588(blockEntity.method_11010().method_11614().method_9539()).method_10851();
        // Centred by taking half of field_2792 minus half the text width, at y 6.
        font.method_1729(title, field_2792 / 2.0f - font.method_1727(title) / 2.0f, 6, 0x404040);

        if (blockEntity.energyMode != MachineEnergyMode.DISABLED) {
            // The lines are built only when the cursor is over the 18x72 bar area.
            renderTooltipInRect(7, 7, 18, 72, mouseX, mouseY, () -> {
                List<String> list = new ArrayList<>();
                list.add(new class_2588("underpowered.gui.energy").method_10863());
                list.add(FormatUtils.formatLargeNumber(container.getEnergy()) + " / " + FormatUtils.formatLargeNumber(blockEntity.maxStoredEnergy));
                return list;
            });
        }
        if (blockEntity.unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            renderTooltipInRect(151, 7, 18, 72, mouseX, mouseY, () -> {
                List<String> list = new ArrayList<>();
                list.add(new class_2588("underpowered.gui.unobtainium").method_10863());
                list.add(FormatUtils.formatLargeNumber(container.getUnobtainium()) + " / " + FormatUtils.formatLargeNumber(blockEntity.maxStoredUnobtainium));
                return list;
            });
        }

        method_2380(mouseX - field_2776, mouseY - field_2800); // for item tooltips
    }

    /**
     * The rectangle is panel-relative and goes to method_2378 with the raw mouse position; the
     * supplier runs only on hover, and the tooltip position is turned into panel-relative
     * coordinates before lighting is disabled and colour is reset to opaque white.
     */
    protected void renderTooltipInRect(int xPosition, int yPosition, int width, int height, int mouseX, int mouseY, Supplier<List<String>> list) {
        if (method_2378(xPosition, yPosition, width, height, mouseX, mouseY)) {
            renderTooltip(list.get(), mouseX - field_2776, mouseY - field_2800);

            RenderSystem.disableLighting();
            RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
