package net.minecraft;

/** Stand-in for Minecraft 1.15's MaterialColor: a map color. */
public class class_3620 {
    public static final class_3620 field_16023 = new class_3620();
}
