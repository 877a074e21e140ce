/*
 * Burns items from slot 0 as fuel and pushes the stored energy into neighbouring block entities.
 * When progress is 0, method_16896 looks the item up in the map from class_2609.method_11196, uses
 * one and sets progress to a quarter of its burn value. Each later call adds 10 energy while at
 * least 10 of capacity is free. Every call ends by offering energy through each class_2350
 * direction to any adjacent block entity that Energy.valid accepts.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.container.GeneratorContainer;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;

import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2609;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHandler;

public class GeneratorBlockEntity extends BaseMachineBlockEntity {
    private final static int
        MAX_STORED_ENERGY = 16000,
        INVENTORY_SIZE = 1,
        POWER_PER_TICK = 10;

    public GeneratorBlockEntity() {
        super(UnderpoweredMod.GENERATOR_BE, MAX_STORED_ENERGY, MachineEnergyMode.GENERATING, 0, MachineUnobtainiumMode.DISABLED, INVENTORY_SIZE);
    }

    public GeneratorContainer createContainer(int syncId, class_1657 player) {
        return new GeneratorContainer(syncId, player, this, this.propertyDelegate);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Slot 0 is allowed from the sides other than field_11036 and field_11033.
        if (dir != class_2350.field_11036 && dir != class_2350.field_11033 && slot == 0) {
            return true;
        }
        return super.method_5492(slot, stack, dir);
    }

    @Override
    public void method_16896() {
        super.method_16896();
        if (this.field_11863 != null && this.field_11863.field_9236) return;

        // A full store pauses the burn instead of wasting progress; given this check, the Math.min
        // below never caps anything.
        if (this.progress > 0 && this.maxStoredEnergy - this.energy >= POWER_PER_TICK) {
            this.progress--;
            this.energy = Math.min(this.energy + POWER_PER_TICK, this.maxStoredEnergy);
            if (this.progress == 0) {
                updateActiveState();
            }
            method_5431();
        }

        if (this.progress == 0) {
            this.totalProgress = 0;
            class_1799 fuelStack = this.items.get(0);
            if (!fuelStack.method_7960()) {
                Map<class_1792, Integer> burnMap = class_2609.method_11196();
                if (burnMap.containsKey(fuelStack.method_7909())) {
                    // A burn value of 1600 gives 400 calls of 10 energy, 4000 energy in all.
                    this.progress = burnMap.get(fuelStack.method_7909()) / 4;
                    this.totalProgress = this.progress;
                    // The last item is replaced rather than decremented, so a class_1755 item
                    // leaves a class_1802.field_8550 stack in its place.
                    if (fuelStack.method_7947() == 1) {
                        // a used-up bucket fuel leaves an empty bucket behind
                        if (fuelStack.method_7909() instanceof class_1755) {
                            this.items.set(0, new class_1799(class_1802.field_8550));
                        } else {
                            this.items.set(0, class_1799.field_8037);
                        }
                    } else {
                        fuelStack.method_7934(1);
                        this.items.set(0, fuelStack);
                    }
                    method_5431();
                    updateActiveState();
                }
            }
        }

        // energy output
        EnergyHandler handler = Energy.of(this);
        // For each direction, energy moves from this side into the opposite side, given by
        // method_10153, of the neighbour at method_10093(direction), as far as move allows.
        for (class_2350 direction: class_2350.values()) {
            class_2586 blockEntity = field_11863.method_8321(this.field_11867.method_10093(direction));
            if (blockEntity != null && Energy.valid(blockEntity)) {
                handler.side(direction)
                    .into(Energy.of(blockEntity).side(direction.method_10153()))
                    .move();
            }
        }
    }
}
