package net.minecraft;

import java.util.Collection;

/** Stand-in for Minecraft 1.15's Tag: a named set of entries. */
public class class_3494<T> {
    private final class_2960 id;
    private final Collection<T> values;

    public class_3494(class_2960 id, Collection<T> values) {
        this.id = id;
        this.values = values;
    }

    public class_2960 method_15143() {
        return id;
    }

    public Collection<T> method_15138() {
        return values;
    }
}
