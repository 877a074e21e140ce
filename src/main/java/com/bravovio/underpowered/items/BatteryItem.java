/*
 * Defines a single-stack battery item that reports its energy through the Energy API's
 * EnergyHolder interface, with a 16,000 capacity and MEDIUM tier. The constructor registers a
 * fill-state model property that reads the stack's charge through Energy.of. The tooltip method
 * reads the same handler to show stored over maximum energy.
 */
package com.bravovio.underpowered.items;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_2960;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHandler;
import team.reborn.energy.EnergyHolder;
import team.reborn.energy.EnergyTier;

public class BatteryItem extends class_1792 implements EnergyHolder {

    /**
     * Capacity reported by getMaxStoredPower, which the Energy handler's getMaxStored reads for
     * this item's stacks.
     */
    private static final int MAX_STORED_POWER = 16000;

    public BatteryItem() {
        super(new class_1792.class_1793().method_7892(UnderpoweredMod.ITEM_GROUP).method_7889(1));

        // model property: 0 = empty, 1 = below half, 2 = half or more, 3 = full
        method_7863(new class_2960(UnderpoweredMod.MODID, UnderpoweredMod.FILL_STATE_PROPERTY_NAME), (stack, worldIn, entityIn) -> {
            if (!stack.method_7960()) {
                EnergyHandler energyHandler = Energy.of(stack);
                // The casts truncate the API's double values to int before comparing. With the
                // 16,000 maximum, 0 gives 0, 7,999 gives 1, 8,000 gives 2 and 16,000 gives 3.
                int energy = (int)energyHandler.getEnergy();
                int maxEnergy = (int)energyHandler.getMaxStored();
                if (energy <= 0) return 0.0f;
                else if (energy < maxEnergy * 0.5) return 1.0f;
                else if (energy < maxEnergy) return 2.0f;
                else return 3.0f;
            } else {
                // A stack for which method_7960 is true always shows as empty, without consulting
                // any energy handler.
                return 0.0f;
            }
        });
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        EnergyHandler energyHandler = Energy.of(stack);

        // Both numbers go through FormatUtils.formatLargeNumber, so a half-charged battery shows
        // "8,000 / 16,000" under an English locale.
        tooltip.add(new class_2585(FormatUtils.formatLargeNumber((int)energyHandler.getEnergy()) + " / " + FormatUtils.formatLargeNumber((int)energyHandler.getMaxStored())).method_10862(new class_2583().method_10977(class_124.field_1080)));
    }

    @Override
    public double getMaxStoredPower() {
        return MAX_STORED_POWER;
    }

    @Override
    public EnergyTier getTier() {
        return EnergyTier.MEDIUM;
    }
}
