/*
 * Holds only crafting and smelting, unlike Minecraft, which also registers blasting, smoking and
 * other recipe types.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.15's RecipeType. */
public class class_3956<T extends class_1860<?>> {
    public static final class_3956<class_1867> field_17545 = new class_3956<>("crafting");
    public static final class_3956<class_3861> field_17546 = new class_3956<>("smelting");

    private final String id;

    private class_3956(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
