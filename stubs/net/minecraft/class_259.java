package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft 1.15's VoxelShapes: boxes and their unions. */
public class class_259 {
    public static class_265 method_1077() {
        return method_1081(0, 0, 0, 1, 1, 1);
    }

    /** A box between two corners, in either order. */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(Collections.singletonList(new double[]{
                Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2), Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2)}));
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        // Only concatenates the box lists, keeping overlaps and duplicates, where the game merges
        // the shapes into one.
        List<double[]> boxes = new ArrayList<>(first.boxes);
        for (class_265 other : others) {
            boxes.addAll(other.boxes);
        }
        return new class_265(boxes);
    }
}
