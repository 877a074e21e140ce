/*
 * Defines a single-stack item that holds unobtainium, an amount kept in the stack's own tag by
 * UnobtainiumHandler rather than by an energy API. Its model fill-state property and its tooltip
 * both build a handler with UnobtainiumHandler.of. Each reads the stored amount against the
 * 256,000 maximum.
 */
package com.bravovio.underpowered.items;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.utils.FormatUtils;
import com.bravovio.underpowered.utils.UnobtainiumHandler;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2960;

public class UnobtainiumContainerItem extends class_1792 {

    /**
     * Capacity handed to UnobtainiumHandler.of through getMaxStoredUnobtainium; it becomes the
     * handler's maximum.
     */
    private static final int MAX_STORED_UNOBTAINIUM = 256000;

    public UnobtainiumContainerItem() {
        super(new class_1792.class_1793().method_7892(UnderpoweredMod.ITEM_GROUP).method_7889(1));

        // model property: 0 = empty, 1 = below half, 2 = half or more, 3 = full
        method_7863(new class_2960(UnderpoweredMod.MODID, UnderpoweredMod.FILL_STATE_PROPERTY_NAME), (stack, worldIn, entityIn) -> {
            if (!stack.method_7960()) {
                // Building the handler gives a stack that has no tag a fresh one holding 0, so
                // merely evaluating this property can add that tag.
                UnobtainiumHandler unobtainiumHandler = UnobtainiumHandler.of(stack);
                int unobtainium = unobtainiumHandler.getUnobtainium();
                int maxUnobtainium = unobtainiumHandler.getMaxUnobtainium();
                // With the 256,000 maximum, 127,999 maps to 1, 128,000 to 2 and 256,000 to 3.
                if (unobtainium <= 0) return 0.0f;
                else if (unobtainium < maxUnobtainium * 0.5) return 1.0f;
                else if (unobtainium < maxUnobtainium) return 2.0f;
                else return 3.0f;
            } else {
                return 0.0f;
            }
        });
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The same tag creation as in the model property can happen here when the tooltip is
        // built.
        UnobtainiumHandler unobtainiumHandler = UnobtainiumHandler.of(stack);
        tooltip.add(new class_2585(FormatUtils.formatLargeNumber(unobtainiumHandler.getUnobtainium()) + " / " + FormatUtils.formatLargeNumber(unobtainiumHandler.getMaxUnobtainium())).method_10862(new class_2583().method_10977(class_124.field_1080)));
    }

    public int getMaxStoredUnobtainium() {
        return MAX_STORED_UNOBTAINIUM;
    }
}
