package net.minecraft;

/** Stand-in for Minecraft 1.15's LivingEntity (with Entity's members): its world, yaw and sneaking. */
public class class_1309 {
    private static final class_2350[] HORIZONTAL = {class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034};

    public class_1937 field_6002;
    public float field_6031;
    private boolean sneaking;

    public class_1309(class_1937 world) {
        this.field_6002 = world;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** The horizontal direction the yaw looks in: 0 south, 90 west, 180 north, 270 east. */
    public class_2350 method_5735() {
        return HORIZONTAL[(int) Math.floor(field_6031 / 90.0 + 0.5) & 3];
    }
}
