package net.minecraft;

/** Stand-in for Minecraft 1.15's Blocks: the one vanilla block the stand-in host needs, air. */
public class class_2246 {
    public static final class_2248 field_10124 = class_2378.method_10230(class_2378.field_11146, new class_2960("air"),
            new class_2248(class_2248.class_2251.method_9637(class_3614.field_15959)));
}
