package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft 1.15's Ingredient: matches stacks of its items or of its tags' items, and
 * writes itself as JSON the way recipe files do.
 */
public class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(Collections.emptyList());

    /** Each entry is an item or an item tag. */
    private final List<Object> entries;

    protected class_1856(List<Object> entries) {
        this.entries = entries;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Arrays.asList(Arrays.stream(items).map(class_1935::method_8389).toArray()));
    }

    public static class_1856 method_8106(class_3494<class_1792> tag) {
        return new class_1856(Collections.singletonList(tag));
    }

    @Override
    public boolean test(class_1799 stack) {
        return !stack.method_7960() && entries.stream().anyMatch(entry -> entry instanceof class_3494
                ? ((class_3494<?>) entry).method_15138().contains(stack.method_7909()) : entry == stack.method_7909());
    }

    public boolean method_8103() {
        return entries.isEmpty();
    }

    /** One entry gives {"item": id} or {"tag": id}; several give an array of those. */
    public JsonElement method_8089() {
        JsonArray array = new JsonArray();
        for (Object entry : entries) {
            JsonObject object = new JsonObject();
            if (entry instanceof class_3494) {
                object.addProperty("tag", ((class_3494<?>) entry).method_15143().toString());
            } else {
                object.addProperty("item", class_2378.field_11142.method_10221((class_1792) entry).toString());
            }
            array.add(object);
        }
        return array.size() == 1 ? array.get(0) : array;
    }
}
