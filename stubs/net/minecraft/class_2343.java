package net.minecraft;

/** Stand-in for Minecraft 1.15's BlockEntityProvider: a block that has a block entity. */
public interface class_2343 {
    class_2586 method_10123(class_1922 view);
}
