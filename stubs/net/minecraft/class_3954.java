package net.minecraft;

/** Stand-in for Minecraft 1.15's InventoryProvider: a block that hands hoppers and pipes an inventory. */
public interface class_3954 {
    class_1278 method_17680(class_2680 state, class_1936 world, class_2338 pos);
}
