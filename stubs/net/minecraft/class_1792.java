package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.15's Item: its settings (group, max count), its model property getters
 * and its tooltip.
 */
public class class_1792 implements class_1935 {
    private final class_1761 group;
    private final int maxCount;
    private final Map<class_2960, class_1800> propertyGetters = new HashMap<>();

    public class_1792(class_1793 settings) {
        this.group = settings.group;
        this.maxCount = settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1761 method_7859() {
        return group;
    }

    public int method_7882() {
        return maxCount;
    }

    public final void method_7863(class_2960 id, class_1800 getter) {
        propertyGetters.put(id, getter);
    }

    /** The getter the item renderer reads a model property through, or null. */
    public class_1800 method_7868(class_2960 id) {
        return propertyGetters.get(id);
    }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        private class_1761 group;
        private int maxCount = 64;

        public class_1793 method_7892(class_1761 group) {
            this.group = group;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
