package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft 1.15's ItemGroup: a creative tab with an id and an icon. */
public class class_1761 {
    private final class_2960 id;
    private final Supplier<class_1799> icon;

    public class_1761(class_2960 id, Supplier<class_1799> icon) {
        this.id = id;
        this.icon = icon;
    }

    public class_2960 getId() {
        return id;
    }

    public class_1799 method_7747() {
        return icon.get();
    }
}
