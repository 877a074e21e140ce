package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft 1.15's ItemTags: the item tags, with the stand-in's vanilla ones. */
public class class_3489 {
    private static final class_3503<class_1792> CONTAINER = new class_3503<>();

    static {
        add("coals", "coal", "charcoal");
        add("logs", "oak_log");
        add("planks", "oak_planks");
    }

    private static void add(String id, String... items) {
        CONTAINER.add(new class_3494<>(new class_2960(id), Arrays.asList(Arrays.stream(items).map(class_1802::item).toArray(class_1792[]::new))));
    }

    public static class_3503<class_1792> method_15106() {
        return CONTAINER;
    }
}
