package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft 1.15's Properties: the shared block state properties used here. */
public class class_2741 {
    public static final class_2753 field_12481 = new class_2753("facing",
            Arrays.asList(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
}
