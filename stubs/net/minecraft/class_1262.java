/*
 * Saves each slot index as an int and reads it as an int, where Minecraft writes a byte and reads
 * it back unsigned.
 */
package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.15's Inventories: taking from and saving lists of stacks. */
public class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    public static class_2487 method_5426(class_2487 tag, class_2371<class_1799> stacks) {
        class_2499 list = new class_2499();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10569("Slot", slot);
                list.add(stacks.get(slot).method_7953(entry));
            }
        }
        tag.method_10566("Items", list);
        return tag;
    }

    public static void method_5429(class_2487 tag, class_2371<class_1799> stacks) {
        for (class_2487 entry : tag.method_10554("Items", 10)) {
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, class_1799.method_7915(entry));
            }
        }
    }
}
