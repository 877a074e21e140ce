/*
 * A cable block whose six boolean properties mark which neighbours it links to, each set true only
 * when that neighbour has a block entity that Energy.valid accepts. All six are computed from the
 * world on placement in method_9605, and method_9559 recomputes just the side that changed.
 * PROPERTIES ties each class_2350 value to its property and drives the defaults, registration and
 * shape building. createShapesMap precomputes one merged shape per state, and method_9530 returns
 * it, so every class_2350 value iterated there must have an entry in PROPERTIES.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.blockentity.CableBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3614;
import net.minecraft.class_3620;
import net.minecraft.class_3726;

import team.reborn.energy.Energy;

public class CableBlock extends class_2248 implements class_2343 {
    public static final class_2746 DOWN = class_2746.method_11825("down");
    public static final class_2746 UP = class_2746.method_11825("up");
    public static final class_2746 NORTH = class_2746.method_11825("north");
    public static final class_2746 SOUTH = class_2746.method_11825("south");
    public static final class_2746 WEST = class_2746.method_11825("west");
    public static final class_2746 EAST = class_2746.method_11825("east");

    /**
     * Declared after the six property fields because static initializers run in textual order;
     * placed above them, the map would be filled with nulls.
     */
    @SuppressWarnings("ConstantConditions")
    private static final Map<class_2350, class_2746> PROPERTIES = createPropertiesMap();

    /**
     * Filled per instance in the constructor because it needs method_9595 states; method_9530
     * relies on it holding every state from method_11662.
     */
    private final Map<class_2680, class_265> SHAPES;

    private static Map<class_2350, class_2746> createPropertiesMap() {
        Map<class_2350, class_2746> result = new HashMap<>();
        result.put(class_2350.field_11033, DOWN);
        result.put(class_2350.field_11036, UP);
        result.put(class_2350.field_11043, NORTH);
        result.put(class_2350.field_11035, SOUTH);
        result.put(class_2350.field_11039, WEST);
        result.put(class_2350.field_11034, EAST);
        return result;
    }

    private Map<class_2680, class_265> createShapesMap() {
        Map<class_2680, class_265> result = new HashMap<>();
        for (class_2680 blockState : method_9595().method_11662()) {
            // The core spans 5 to 11 on each axis of the 16-unit block, a 6-unit cube, and each
            // arm shares its inner corner (11, 11, 11).
            double entirePadding = 5;
            class_265 core = class_2248.method_9541(entirePadding, entirePadding, entirePadding, 16 - entirePadding, 16 - entirePadding, 16 - entirePadding);
            List<class_265> sides = new ArrayList<>();
            for (class_2350 direction : class_2350.values()) {
                if (blockState.method_11654(PROPERTIES.get(direction))) {
                    // Each arm runs from the core's corner (11, 11, 11) to a start corner that
                    // moves to 0 or 16 only on the connection's axis; for field_11034 (EAST) the
                    // start is (16, 5, 5), giving x 11..16, and for field_11039 (WEST) it is (0,
                    // 5, 5), giving x 0..11.
                    double x = direction == class_2350.field_11039 ? 0 : (direction == class_2350.field_11034 ? 16 : entirePadding);
                    double z = direction == class_2350.field_11043 ? 0 : (direction == class_2350.field_11035 ? 16 : entirePadding);
                    double y = direction == class_2350.field_11033 ? 0 : (direction == class_2350.field_11036 ? 16 : entirePadding);
                    class_265 side = class_2248.method_9541(x, y, z, 16 - entirePadding, 16 - entirePadding, 16 - entirePadding);
                    sides.add(side);
                }
            }
            // method_17786 merges the core with all arms; with no connections the shape is the
            // core alone.
            result.put(blockState, class_259.method_17786(core, sides.toArray(new class_265[0])));
        }
        return result;
    }

    public CableBlock() {
        super(class_2248.class_2251.method_9637(new class_3614.class_3615(class_3620.field_16023).method_15813()).method_9629(1f, 6f));
        class_2680 state = method_9595().method_11664();
        // Every property starts false, so a fresh default state shows no connections until
        // method_9605 or method_9559 sets them.
        for (class_2746 property : PROPERTIES.values()) {
            state = state.method_11657(property, false);
        }
        method_9590(state);
        // Runs after method_9590 and reads the full list of states, so all 64 combinations of the
        // six flags get a shape.
        SHAPES = createShapesMap();
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> stateManager) {
        for (class_2746 property : PROPERTIES.values()) {
            stateManager.method_11667(property);
        }
    }

    @Override
    public class_2586 method_10123(class_1922 view) {
        return new CableBlockEntity();
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Placement ignores the default flags and reads all six neighbours from the world at the
        // target position.
        return calculateBlockState(ctx.method_8045(), ctx.method_8037());
    }

    private class_2680 calculateBlockState(class_1937 world, class_2338 pos) {
        class_2680 result = method_9564();
        for (Map.Entry<class_2350, class_2746> entry : PROPERTIES.entrySet()) {
            // Each of the six directions is checked; a side with no block entity stays false.
            result = result.method_11657(entry.getValue(), canConnectToNeighbor(world, pos, entry.getKey()));
        }
        return result;
    }

    private boolean canConnectToNeighbor(class_1936 world, class_2338 pos, class_2350 direction) {
        class_2586 blockEntity = world.method_8321(pos.method_10093(direction));
        // The null check comes first, so Energy.valid only ever receives an existing block entity.
        return blockEntity != null && Energy.valid(blockEntity);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 facing, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only the side given by facing is recomputed, from the block entity at pos offset by
        // facing rather than from neighborState; the other five flags keep their values.
        return state.method_11657(PROPERTIES.get(facing), canConnectToNeighbor(world, pos, facing));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 context) {
        // The shape depends only on the state; view, pos and context do not change it.
        return SHAPES.get(state);
    }
}
