package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.15's Container: its sync id, slots and synced properties. */
public abstract class class_1703 {
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final List<class_3913> properties = new ArrayList<>();

    /** The container type the game passes has no stand-in; it may be null. */
    protected class_1703(Object type, int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 properties) {
        this.properties.add(properties);
    }

    public abstract boolean method_7597(class_1657 player);

    /** Shift-click on a slot; moves nothing unless a container says where to. */
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /**
     * Moves the stack into the slots from start to end (exclusive): first onto stacks of the same
     * item, then into empty slots, each slot taking what its method_7680 and max count allow.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (boolean merging : new boolean[]{true, false}) {
            for (int i = 0; i < end - start && !stack.method_7960(); i++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - i : start + i);
                class_1799 held = slot.method_7677();
                if (!slot.method_7680(stack) || (merging ? !(held.method_7929(stack) && class_1799.method_7975(held, stack)) : !held.method_7960())) {
                    continue;
                }
                int amount = Math.min(stack.method_7947(), Math.min(slot.method_7676(stack), stack.method_7914()) - held.method_7947());
                if (amount <= 0) {
                    continue;
                }
                if (merging) {
                    held.method_7933(amount);
                    stack.method_7934(amount);
                    slot.method_7668();
                } else {
                    slot.method_7673(stack.method_7971(amount));
                }
                moved = true;
            }
        }
        return moved;
    }
}
