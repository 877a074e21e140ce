package team.reborn.energy;

import net.minecraft.class_2350;

/** Replacement for the Energy API's EnergySide: a block side, or no side in particular. */
public enum EnergySide {
    DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN;

    /** Declared in the order of the game's directions. */
    public static EnergySide fromMinecraft(class_2350 direction) {
        return values()[direction.ordinal()];
    }
}
