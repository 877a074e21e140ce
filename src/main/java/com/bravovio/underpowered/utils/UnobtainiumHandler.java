/*
 * Wraps a stack of UnobtainiumContainerItem and reads and writes its stored amount as an int under
 * the "unobtainium" tag key. The item's capacity is cached as the maximum.
 */
package com.bravovio.underpowered.utils;

import com.bravovio.underpowered.items.UnobtainiumContainerItem;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public class UnobtainiumHandler {

    private class_1799 stack;
    private int maxStoredUnobtainium;

    private UnobtainiumHandler(class_1799 stack, int maxStoredUnobtainium) {
        this.stack = stack;
        this.maxStoredUnobtainium = maxStoredUnobtainium;

        // At construction, a stack without a tag is given one holding 0, so the getter can read
        // the key with no further check. This changes the caller's stack.
        if (!stack.method_7985()) {
            stack.method_7980(new class_2487());
            stack.method_7969().method_10569("unobtainium", 0);
        }
    }

    public static UnobtainiumHandler of(class_1799 stack) {
        // Any other item is rejected with an exception rather than a null handler.
        if (!(stack.method_7909() instanceof UnobtainiumContainerItem)) throw new UnsupportedOperationException("Stack is not an UnobtainiumContainerItem");
        int maxStoredUnobtainium = ((UnobtainiumContainerItem) stack.method_7909()).getMaxStoredUnobtainium();
        return new UnobtainiumHandler(stack, maxStoredUnobtainium);
    }

    public int getUnobtainium() {
        return stack.method_7969().method_10550("unobtainium");
    }

    /**
     * The value is written exactly as given, with no bound at zero or at getMaxUnobtainium.
     */
    public void setUnobtainium(int unobtainium) {
        stack.method_7969().method_10569("unobtainium", unobtainium);
    }

    public int getMaxUnobtainium() {
        return maxStoredUnobtainium;
    }
}
