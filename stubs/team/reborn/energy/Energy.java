package team.reborn.energy;

import net.minecraft.class_1799;

/** Replacement for the Energy API's entry point: handlers for storages and energy-holding stacks. */
public final class Energy {
    public static boolean valid(Object object) {
        return object instanceof EnergyStorage
                || object instanceof class_1799 && ((class_1799) object).method_7909() instanceof EnergyHolder;
    }

    public static EnergyHandler of(Object object) {
        if (!valid(object)) {
            throw new UnsupportedOperationException(object + " holds no energy");
        }
        return new EnergyHandler(object, EnergySide.UNKNOWN);
    }
}
