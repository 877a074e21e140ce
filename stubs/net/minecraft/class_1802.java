package net.minecraft;

/**
 * Stand-in for Minecraft 1.15's Items: the few vanilla items the stand-in host offers, registered
 * under their vanilla ids.
 */
public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8550 = register("bucket", new class_1755(new class_1792.class_1793().method_7889(16)));

    static {
        // Unlike Minecraft, this stub's lava bucket has no recipe remainder; the real one leaves
        // an empty bucket behind, for example after burning as fuel.
        register("lava_bucket", new class_1755(new class_1792.class_1793().method_7889(1)));
        for (String id : new String[]{"coal", "charcoal", "iron_ore", "iron_ingot", "iron_block", "oak_log", "oak_planks", "stick"}) {
            register(id, new class_1792(new class_1792.class_1793()));
        }
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(id), item);
    }

    static class_1792 item(String id) {
        return class_2378.field_11142.method_10223(new class_2960(id));
    }
}
