package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.15's Registry: entries under ids, in both directions. The block and item
 * registries answer minecraft:air for an entry they do not hold, as the game's defaulted
 * registries do.
 */
public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>(new class_2960("air"));
    public static final class_2378<class_1792> field_11142 = new class_2378<>(new class_2960("air"));
    public static final class_2378<class_2591<?>> field_11137 = new class_2378<>(null);

    static {
        // The stand-in host's vanilla blocks and items register themselves once the registries
        // exist, as the game's bootstrap does before any mod starts.
        bootstrap(class_2246.class, class_1802.class);
    }

    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final class_2960 defaultId;

    private class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    private static void bootstrap(Class<?>... classes) {
        for (Class<?> loaded : classes) {
            try {
                Class.forName(loaded.getName(), true, loaded.getClassLoader());
            } catch (ClassNotFoundException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, new class_2960(id), entry);
    }

    public class_2960 method_10221(T entry) {
        return ids.getOrDefault(entry, defaultId);
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }
}
