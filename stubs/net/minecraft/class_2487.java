package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.15's CompoundTag: named ints, strings, compounds and lists of
 * compounds.
 */
public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void method_10566(String key, class_2487 compound) {
        values.put(key, compound);
    }

    public void method_10566(String key, class_2499 list) {
        values.put(key, list);
    }

    public class_2487 method_10562(String key) {
        Object value = values.get(key);
        return value instanceof class_2487 ? (class_2487) value : new class_2487();
    }

    /** The list under key; the stand-in's lists hold compounds only (type 10). */
    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored; the game's CompoundTag gives an empty list when the stored
        // list holds another element type.
        Object value = values.get(key);
        return value instanceof class_2499 ? (class_2499) value : new class_2499();
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 ? ((class_2487) value).method_10553()
                : value instanceof class_2499 ? ((class_2499) value).method_10612() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 && values.equals(((class_2487) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints Java map text such as {x=1}, not the game's SNBT form.
        return values.toString();
    }
}
