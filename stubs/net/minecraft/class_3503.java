package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.15's TagContainer: tags by id. */
public class class_3503<T> {
    private final Map<class_2960, class_3494<T>> tags = new HashMap<>();

    public class_3494<T> method_15193(class_2960 id) {
        return tags.get(id);
    }

    public void add(class_3494<T> tag) {
        tags.put(tag.method_15143(), tag);
    }
}
