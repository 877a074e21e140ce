/*
 * Energy conductor that stores up to 512 energy and, on each method_16896 call, pushes it into
 * neighbouring energy handlers in random order. A neighbouring cable is a target only if it holds
 * no more energy than this one, so energy flows from fuller cables toward emptier ones. The sides
 * pushed to are recorded in outputDirections, and getMaxInput refuses energy from those sides
 * until the next call clears them.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.UnderpoweredMod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3000;

import org.apache.commons.lang3.tuple.Pair;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHandler;
import team.reborn.energy.EnergySide;
import team.reborn.energy.EnergyStorage;
import team.reborn.energy.EnergyTier;

public class CableBlockEntity extends class_2586 implements EnergyStorage, class_3000 {
    /**
     * Capacity reported by getMaxStoredPower.
     */
    private static int MAX_STORED_ENERGY = 512;
    private int energy = 0;
    /**
     * Holds only the sides from the latest method_16896 call; it is cleared at the start of each
     * call.
     */
    private Set<EnergySide> outputDirections = new HashSet<>();

    public CableBlockEntity() {
        super(UnderpoweredMod.CABLE_BE);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        if(tag.method_10545("energy")) { //the key may be absent
            this.energy = tag.method_10550("energy");
        }
    }

    @Override
    public class_2487 method_11007(class_2487 tag) {
        super.method_11007(tag);
        tag.method_10569("energy", this.energy);
        return tag;
    }

    @Override
    public void method_16896() {
        // Without field_11863 there are no neighbours to look up, so nothing moves.
        if (field_11863 == null || field_11863.field_9236) return;

        this.outputDirections.clear();

        // Clearing first means an empty cable accepts energy from every side.
        if(energy == 0) {
            return;
        }

        List<Pair<EnergyHandler, class_2350>> outputOptions = new ArrayList<>();
        for(class_2350 direction : class_2350.values()) {
            class_2586 blockEntity = field_11863.method_8321(field_11867.method_10093(direction));
            if(blockEntity != null && Energy.valid(blockEntity)) {
                // Example: this cable holds 300, so a neighbour cable holding 200 or 300 is a
                // target and one holding 400 is skipped.
                if(!(blockEntity instanceof CableBlockEntity) || ((CableBlockEntity) blockEntity).energy <= energy) {
                    EnergyHandler energyHandler = Energy.of(blockEntity).side(direction.method_10153());
                    if(energyHandler.getMaxInput() > 0) { //only neighbours that accept energy from this side
                        this.outputDirections.add(EnergySide.fromMinecraft(direction));
                        outputOptions.add(Pair.of(energyHandler, direction));
                    }
                }
            }
        }

        if(outputOptions.isEmpty()) {
            return;
        }

        // The order changes each call, so no neighbour always gets first share of the stored
        // energy.
        Collections.shuffle(outputOptions);
        EnergyHandler energyHandler = Energy.of(this);
        for(Pair<EnergyHandler, class_2350> outputOption : outputOptions) {
            // Each move goes from this cable into the neighbour's handler on the side given by
            // method_10153 of the stored direction.
            energyHandler.into(outputOption.getLeft().side(outputOption.getRight().method_10153())).move();
        }
    }

    @Override
    public double getMaxInput(EnergySide side) {
        // A side pushed to in the latest method_16896 call accepts nothing, so energy doesn't come
        // straight back through it.
        if(this.outputDirections.contains(side)) {
            return 0;
        } else {
            return getTier().getMaxInput();
        }
    }

    @Override
    public double getMaxOutput(EnergySide side) {
        return getTier().getMaxOutput();
    }

    @Override
    public double getStored(EnergySide energySide) {
        return this.energy;
    }

    @Override
    public void setStored(double v) {
        this.energy = (int)v;
    }

    @Override
    public double getMaxStoredPower() {
        return MAX_STORED_ENERGY;
    }

    @Override
    public EnergyTier getTier() {
        return EnergyTier.MEDIUM;
    }
}
