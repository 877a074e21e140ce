/*
 * Turns stored energy and unobtainium into copies of the item in slot 0, which is read but never
 * consumed. The registry value of that item sets the cost. method_16896 raises progress one whole
 * 4096-unit step at a time up to totalProgress, then pays the leftover remainder and places a copy
 * into slots 1 to 6 through tryAddToOutput. recheckPattern recomputes totalProgress from slot 0 on
 * the first call, after every method_5431 call, and on one value of method_8510 in every 80.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.container.ConstructorContainer;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;

import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

import team.reborn.energy.EnergyTier;

public class ConstructorBlockEntity extends BaseMachineBlockEntity {
    // ----------------------------------------------------------------
    // Properties
    // ----------------------------------------------------------------

    private final static int MAX_STORED_ENERGY = 64000;
    private final static int MAX_STORED_UNOBTAINIUM = 2 << 18;
    private final static int INVENTORY_SIZE = 7;
    /**
     * Each whole step costs 4096 * 1/8 = 512 energy, so a full store of 64000 covers 125 steps.
     */
    private final static double ENERGY_MULTIPLIER = 1 / 8D;
    private final static int UNOBTAINIUM_PER_TICK = 4096;

    private boolean recheckPattern = true;
    private long currentValue = 0;

    private static final int RECHECK_UPDATE_TOTAL = 80;
    /**
     * A random offset from 0 to 79 means separate machines recheck on different values of
     * method_8510 modulo 80, instead of all at once.
     */
    private int recheckUpdatePart = new Random().nextInt(RECHECK_UPDATE_TOTAL);

    public ConstructorBlockEntity() {
        super(UnderpoweredMod.CONSTRUCTOR_BE, MAX_STORED_ENERGY, MachineEnergyMode.USING, MAX_STORED_UNOBTAINIUM, MachineUnobtainiumMode.USING, INVENTORY_SIZE);
    }

    // ----------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------

    public ConstructorContainer createContainer(int syncId, class_1657 player) {
        return new ConstructorContainer(syncId, player, this, propertyDelegate);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Slot 0 is allowed from field_11036. Every other slot below INVENTORY_SIZE is refused
        // from every side.
        if (slot == 0 && dir == class_2350.field_11036) {
            return true;
        } else if (slot < INVENTORY_SIZE) {
            return false;
        }
        return super.method_5492(slot, stack, dir);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Slot 0 is allowed only through field_11036, while slots 1 to 6 are allowed through every
        // other side.
        if (slot == 0 && dir == class_2350.field_11036) {
            return true;
        } else if (slot > 0 && slot < INVENTORY_SIZE && dir != class_2350.field_11036) {
            return true;
        }
        return super.method_5493(slot, stack, dir);
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // method_16896 calls method_5431 after each step, so this flag makes the pattern be reread
        // on the call after every step.
        this.recheckPattern = true;
    }

    @Override
    public void method_16896() {
        super.method_16896();
        if (this.field_11863 != null && this.field_11863.field_9236) return;

        if (this.recheckPattern
                || (this.field_11863 != null && this.field_11863.method_8510() % RECHECK_UPDATE_TOTAL == this.recheckUpdatePart)) {
            recheckPattern();
            this.recheckPattern = false;
        }

        if (this.progress < this.totalProgress) {
            // A step needs 512 energy and 4096 unobtainium together; with less of either, the
            // machine waits and keeps its progress.
            if (this.energy >= ENERGY_MULTIPLIER*UNOBTAINIUM_PER_TICK && this.unobtainium >= UNOBTAINIUM_PER_TICK) {
                this.energy -= (int)(ENERGY_MULTIPLIER*UNOBTAINIUM_PER_TICK);
                this.unobtainium -= UNOBTAINIUM_PER_TICK;
                this.progress++;
                method_5431();
                updateActiveState();
            }
        } else if (!items.get(0).method_7960()) {
            int unobtainiumValue = UnderpoweredMod.UNOBTAINIUM_REGISTRY.getRegistryValue(items.get(0));
            if (unobtainiumValue > 0) {
                // Not enough whole ticks done for this pattern yet; update the target
                if (this.progress < (unobtainiumValue / UNOBTAINIUM_PER_TICK)) {
                    this.totalProgress = unobtainiumValue / UNOBTAINIUM_PER_TICK;
                } else {
                    // Pay the remainder that does not fill a whole tick
                    int unobtainiumMissing = unobtainiumValue % UNOBTAINIUM_PER_TICK;
                    // For a value of 10000 the remainder is 10000 % 4096 = 1808, costing ceil(1808
                    // / 8) = 226 energy; a value that is an exact multiple of 4096 costs nothing
                    // here.
                    int energyMissing = Math.max(0, (int)Math.ceil(unobtainiumMissing * ENERGY_MULTIPLIER));
                    class_1799 result = new class_1799(items.get(0).method_7909());
                    // tryAddToOutput is checked last, so a copy is placed only when both
                    // remainders are affordable, and payment happens only if a slot took the copy.
                    if (this.energy >= energyMissing && this.unobtainium >= unobtainiumMissing && tryAddToOutput(result)) {
                        this.energy -= energyMissing;
                        this.unobtainium -= unobtainiumMissing;
                        // Subtracting the whole-step count resets progress for the next copy;
                        // Math.max keeps it at 0 or above if the pattern changed to a larger one.
                        this.progress = Math.max(0, this.progress - (unobtainiumValue / UNOBTAINIUM_PER_TICK));
                        method_5431();
                        updateActiveState();
                    }
                }
            } else {
                updateActiveState();
            }
        }
    }

    private void recheckPattern() {
        int unobtainiumValue = UnderpoweredMod.UNOBTAINIUM_REGISTRY.getRegistryValue(this.items.get(0));
        this.currentValue = unobtainiumValue;
        this.totalProgress = unobtainiumValue / UNOBTAINIUM_PER_TICK;
    }

    private boolean tryAddToOutput(class_1799 stack) {
        // Slots are tried in order from 1 to 6. The first empty slot gets a copy of the stack;
        // otherwise the first stack that matches by method_7929 and method_7975 and stays within
        // method_7914 grows by the stack's count.
        for (int i = 1; i < INVENTORY_SIZE; i++) {
            class_1799 output = items.get(i);
            if (output.method_7960()) {
                output = stack.method_7972();
                items.set(i, output);
                return true;
            } else if (stack.method_7929(output) && class_1799.method_7975(stack, output) && output.method_7947() + stack.method_7947() <= output.method_7914()) {
                output.method_7933(stack.method_7947());
                items.set(i, output);
                return true;
            }
        }
        // When false is returned, the caller skips payment and retries on a later call.
        return false;
    }

    @Override
    public EnergyTier getTier() {
        return EnergyTier.HIGH;
    }
}
