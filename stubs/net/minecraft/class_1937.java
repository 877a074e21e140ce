package net.minecraft;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.15's World: block states and block entities by position, neighbour
 * updates, ticks, and the particles and scattered stacks it keeps so they can be read.
 */
public class class_1937 implements class_1936 {
    public final boolean field_9236;
    public final List<class_1799> scattered = new ArrayList<>();
    public final List<Map.Entry<class_2398, double[]>> particles = new ArrayList<>();

    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final class_1863 recipeManager = new class_1863();
    private long time;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets a state: the old block's method_9536 runs, a changed block swaps its block entity for
     * one made by the new block, and the six neighbours update through their method_9559.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        states.put(pos, state);
        old.method_11614().method_9536(old, this, pos, state, false);
        if (old.method_11614() != state.method_11614()) {
            blockEntities.remove(pos);
            if (state.method_11614() instanceof class_2343) {
                class_2586 blockEntity = ((class_2343) state.method_11614()).method_10123(this);
                blockEntity.field_11863 = this;
                blockEntity.field_11867 = pos;
                blockEntities.put(pos, blockEntity);
            }
        }
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = method_8320(neighborPos);
            class_2680 updated = neighbor.method_11614().method_9559(neighbor, direction.method_10153(), state, this, neighborPos, pos);
            if (updated != neighbor) {
                method_8652(neighborPos, updated, flags);
            }
        }
        return true;
    }

    /** Tells comparators next to pos of a change; the stand-in has no comparators. */
    public void method_8455(class_2338 pos, class_2248 block) {
    }

    public class_1863 method_8433() {
        return recipeManager;
    }

    public long method_8510() {
        return time;
    }

    public void method_8406(class_2398 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new AbstractMap.SimpleEntry<>(particle, new double[]{x, y, z, velocityX, velocityY, velocityZ}));
    }

    /** One game tick: the time advances and every ticking block entity ticks. */
    public void tick() {
        time++;
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity instanceof class_3000 && blockEntities.get(blockEntity.field_11867) == blockEntity) {
                ((class_3000) blockEntity).method_16896();
            }
        }
    }
}
