/*
 * Breaks items from slots 0 to 5 down into stored unobtainium at a cost in energy. When progress
 * is 0, method_16896 takes one item from the first slot with a positively valued stack. It gains
 * that item's remainder below 4096 at once and sets progress to its number of whole 4096-unit
 * steps. Each later call with enough energy and free storage turns one step into 4096 unobtainium.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.container.DematerializerContainer;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

public class DematerializerBlockEntity extends BaseMachineBlockEntity {
    private final static int MAX_STORED_ENERGY = 32000,
            MAX_STORED_UNOBTAINIUM = 2 << 18,
            INVENTORY_SIZE = 6,
            UNOBTAINIUM_PER_TICK = 4096;
    /**
     * One 4096-unit step costs 4096 / 16 = 256 energy.
     */
    private final static double ENERGY_MULTIPLIER = 1 / 16D;

    public DematerializerBlockEntity() {
        super(UnderpoweredMod.DEMATERIALIZER_BE, MAX_STORED_ENERGY, MachineEnergyMode.USING, MAX_STORED_UNOBTAINIUM, MachineUnobtainiumMode.GENERATING, INVENTORY_SIZE);
    }

    public DematerializerContainer createContainer(int syncId, class_1657 player) {
        return new DematerializerContainer(syncId, player, this, propertyDelegate);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Every slot is allowed from the sides other than field_11033 and field_11036.
        if (dir != class_2350.field_11033 && dir != class_2350.field_11036 && slot < INVENTORY_SIZE) {
            return true;
        }
        return super.method_5492(slot, stack, dir);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        if (slot < INVENTORY_SIZE) {
            return false;
        }
        return super.method_5493(slot, stack, dir);
    }

    @Override
    public void method_16896() {
        super.method_16896();
        if (this.field_11863 != null && this.field_11863.field_9236) return;

        // A step needs at least 4096 of free capacity; a nearly full store waits rather than
        // topping up to MAX_STORED_UNOBTAINIUM.
        if (this.progress > 0 && this.energy >= UNOBTAINIUM_PER_TICK*ENERGY_MULTIPLIER && (this.maxStoredUnobtainium-this.unobtainium) >= UNOBTAINIUM_PER_TICK) {
            this.progress--;
            this.energy -= (int)(ENERGY_MULTIPLIER*UNOBTAINIUM_PER_TICK);
            this.unobtainium += UNOBTAINIUM_PER_TICK;
            if (this.progress == 0) {
                updateActiveState();
            }
            method_5431();
        } else if (this.progress == 0) {
            this.totalProgress = 0;
            for (int i = 0; i < INVENTORY_SIZE; i++) {
                class_1799 stack = this.items.get(i);
                if (!stack.method_7960()) {
                    int unobtainiumValue = UnderpoweredMod.UNOBTAINIUM_REGISTRY.getRegistryValue(stack);
                    if (unobtainiumValue > 0) {
                        // The remainder that does not fill a whole tick is gained at once
                        int tickProgress = unobtainiumValue % UNOBTAINIUM_PER_TICK;
                        // For a value of 10000, 1808 unobtainium is gained now for ceil(1808 / 16)
                        // = 113 energy, and 2 steps are left.
                        int energyNeeded = (int)Math.ceil(tickProgress*ENERGY_MULTIPLIER);
                        // Some energy above 0 is required even when the remainder and its cost are
                        // 0, as for a value of exactly 8192.
                        if (this.energy > 0 && this.energy >= energyNeeded && (maxStoredUnobtainium-this.unobtainium > 0) && (maxStoredUnobtainium-this.unobtainium) >= tickProgress) {
                            this.energy -= energyNeeded;
                            this.unobtainium += tickProgress;
                            this.totalProgress = unobtainiumValue / UNOBTAINIUM_PER_TICK;
                            this.progress = this.totalProgress;
                            stack.method_7934(1);
                            if (stack.method_7960()) {
                                this.items.set(i, class_1799.field_8037);
                            } else {
                                this.items.set(i, stack);
                            }
                            method_5431();
                            updateActiveState();
                        }
                        // The scan stops at the first positively valued stack even when it could
                        // not be paid for, so later slots wait until it can be.
                        break;
                    }
                }
            }
        }
    }
}
