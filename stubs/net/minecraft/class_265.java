package net.minecraft;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft 1.15's VoxelShape: a union of boxes, each {minX, minY, minZ, maxX, maxY,
 * maxZ} in block units.
 */
public class class_265 {
    public final List<double[]> boxes;

    class_265(List<double[]> boxes) {
        this.boxes = Collections.unmodifiableList(boxes);
    }
}
