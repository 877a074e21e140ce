/*
 * Ties the generator to BaseMachineBlock by its container name and gives each placed generator
 * block a new GeneratorBlockEntity.
 */
package com.bravovio.underpowered.blocks;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.blockentity.GeneratorBlockEntity;

import net.minecraft.class_1922;
import net.minecraft.class_2586;

/**
 * "generator" selects the container BaseMachineBlock opens on use.
 */
public class GeneratorBlock extends BaseMachineBlock {
    public GeneratorBlock() {
        super(UnderpoweredMod.GENERATOR_NAME);
    }

    @Override
    public class_2586 method_10123(class_1922 view) {
        // Each call returns a fresh entity, and StartTest checks that its class matches the one
        // the registered block entity type builds.
        return new GeneratorBlockEntity();
    }
}
