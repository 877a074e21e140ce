package net.minecraft;

/** Stand-in for Minecraft 1.15's ItemConvertible: blocks and items both name an item. */
public interface class_1935 {
    class_1792 method_8389();
}
