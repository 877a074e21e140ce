package net.minecraft;

/** Stand-in for Minecraft 1.15's SmeltingRecipe: one input smelts into the output in cookTime ticks. */
public class class_3861 implements class_1860<class_1263> {
    private final class_2960 id;
    private final class_1856 input;
    private final class_1799 output;
    private final int cookTime;

    /**
     * The group and experience are dropped, while the game's recipe keeps both and returns them
     * from its getters.
     */
    public class_3861(class_2960 id, String group, class_1856 input, class_1799 output, float experience, int cookTime) {
        this.id = id;
        this.input = input;
        this.output = output;
        this.cookTime = cookTime;
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 world) {
        return input.test(inventory.method_5438(0));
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
        class_2371<class_1856> inputs = class_2371.method_10211();
        inputs.add(input);
        return inputs;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17546;
    }

    public int method_8167() {
        return cookTime;
    }
}
