package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.15's ShapelessRecipe: its inputs in any order craft the output. */
public class class_1867 implements class_1860<class_1263> {
    private final class_2960 id;
    private final class_1799 output;
    private final class_2371<class_1856> inputs;

    /**
     * The group is dropped here, while Minecraft keeps it for the recipe book.
     */
    public class_1867(class_2960 id, String group, class_1799 output, class_2371<class_1856> inputs) {
        this.id = id;
        this.output = output;
        this.inputs = inputs;
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 world) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                stacks.add(inventory.method_5438(slot));
            }
        }
        for (class_1856 input : inputs) {
            if (!stacks.remove(stacks.stream().filter(input).findFirst().orElse(null))) {
                return false;
            }
        }
        return stacks.isEmpty();
    }

    @Override
    public class_1799 method_8116(class_1263 inventory) {
        return output.method_7972();
    }

    @Override
    public class_1799 method_8110() {
        return output;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return inputs;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17545;
    }
}
