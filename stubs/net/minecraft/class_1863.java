package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft 1.15's RecipeManager: the stand-in's vanilla recipes and any added. */
public class class_1863 {
    private final Map<class_2960, class_1860<?>> recipes = new LinkedHashMap<>();

    /**
     * The recipes are built in code here, while Minecraft loads them from data pack JSON when
     * resources reload.
     */
    public class_1863() {
        smelting("iron_ingot", class_1856.method_8091(class_1802.item("iron_ore")));
        smelting("charcoal", class_1856.method_8106(class_3489.method_15106().method_15193(new class_2960("logs"))));
        crafting("oak_planks", 4, "#logs");
        // Sticks, the bucket and the iron block are shapeless here, while Minecraft's are shaped,
        // and Minecraft's oak planks take only oak logs.
        crafting("stick", 4, "#planks", "#planks");
        crafting("bucket", 1, "iron_ingot", "iron_ingot", "iron_ingot");
        crafting("iron_block", 1, "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot", "iron_ingot");
    }

    private void smelting(String output, class_1856 input) {
        add(new class_3861(new class_2960(output + "_from_smelting"), "", input, new class_1799(class_1802.item(output)), 0.1f, 200));
    }

    /** Inputs are item ids, or tag ids behind '#'. */
    private void crafting(String output, int count, String... inputs) {
        class_2371<class_1856> ingredients = class_2371.method_10211();
        for (String input : inputs) {
            ingredients.add(input.startsWith("#") ? class_1856.method_8106(class_3489.method_15106().method_15193(new class_2960(input.substring(1))))
                    : class_1856.method_8091(class_1802.item(input)));
        }
        add(new class_1867(new class_2960(output), "", new class_1799(class_1802.item(output), count), ingredients));
    }

    public void add(class_1860<?> recipe) {
        recipes.put(recipe.method_8114(), recipe);
    }

    public Collection<class_1860<?>> method_8126() {
        return recipes.values();
    }

    @SuppressWarnings("unchecked")
    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 world) {
        return recipes.values().stream()
                .filter(recipe -> recipe.method_17716() == type && ((T) recipe).method_8115(inventory, world))
                .map(recipe -> (T) recipe)
                .findFirst();
    }
}
