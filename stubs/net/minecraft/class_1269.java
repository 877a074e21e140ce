package net.minecraft;

/** Stand-in for Minecraft 1.15's ActionResult: success, or pass to the next handler. */
public enum class_1269 {
    field_5812,
    field_5811
}
