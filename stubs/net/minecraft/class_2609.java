package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.15's AbstractFurnaceBlockEntity, holding only its fuel table. */
public abstract class class_2609 {
    /** Burn times in ticks of the stand-in's vanilla fuels. */
    public static Map<class_1792, Integer> method_11196() {
        Map<class_1792, Integer> fuels = new LinkedHashMap<>();
        fuels.put(class_1802.item("lava_bucket"), 20000);
        fuels.put(class_1802.item("coal"), 1600);
        fuels.put(class_1802.item("charcoal"), 1600);
        fuels.put(class_1802.item("oak_log"), 300);
        fuels.put(class_1802.item("oak_planks"), 300);
        fuels.put(class_1802.item("stick"), 100);
        return fuels;
    }

    public static boolean method_11195(class_1799 stack) {
        return method_11196().containsKey(stack.method_7909());
    }
}
