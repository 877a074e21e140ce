package net.minecraft;

/** Stand-in for Minecraft 1.15's Hand. */
public enum class_1268 {
    field_5808
}
