/*
 * Registers a screen factory on the client side for each of the four machines that have a
 * container factory in UnderpoweredMod. Each factory reads the same single value from the packet
 * buffer that the server factory reads and uses it to look up the block entity through the
 * player's field_6002. It then builds the container with that block entity's createContainer and
 * wraps the container, the player and the block entity in the matching Gui. The identifiers come
 * from UnderpoweredMod's constants, so each screen is paired with its server container by name.
 */
package com.bravovio.underpowered;

import com.bravovio.underpowered.blockentity.ConstructorBlockEntity;
import com.bravovio.underpowered.blockentity.DematerializerBlockEntity;
import com.bravovio.underpowered.blockentity.ElectricFurnaceBlockEntity;
import com.bravovio.underpowered.blockentity.GeneratorBlockEntity;
import com.bravovio.underpowered.client.gui.ConstructorGui;
import com.bravovio.underpowered.client.gui.DematerializerGui;
import com.bravovio.underpowered.client.gui.ElectricFurnaceGui;
import com.bravovio.underpowered.client.gui.GeneratorGui;
import com.bravovio.underpowered.container.ConstructorContainer;
import com.bravovio.underpowered.container.DematerializerContainer;
import com.bravovio.underpowered.container.ElectricFurnaceContainer;
import com.bravovio.underpowered.container.GeneratorContainer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.ScreenProviderRegistry;
import net.minecraft.class_2960;

/**
 * The client-side initializer for the mod.
 */
public class UnderpoweredModClient implements ClientModInitializer {

    /**
     * Links the client with the server-side managed screen.
     */
    @Override
    public void onInitializeClient() {

        // The identifier is built from MODID and CONSTRUCTOR_NAME, so it stays equal to the
        // server's container factory key. The lambda reads packetByteBuf the same way the server
        // factory does; a different read would look up the wrong block entity.
        ScreenProviderRegistry.INSTANCE.registerFactory(new class_2960(UnderpoweredMod.MODID,
                UnderpoweredMod.CONSTRUCTOR_NAME), (syncID, identifier, playerEntity, packetByteBuf) -> {
                    ConstructorBlockEntity be =
                            (ConstructorBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    // The client builds its container through the same createContainer call the
                    // server factory uses, so both sides construct it the same way from the block
                    // entity and syncID.
                    ConstructorContainer c = be.createContainer(syncID, playerEntity);

                    // The block entity is handed to the Gui alongside the container, so the screen
                    // can read it directly.
                    return new ConstructorGui(c, playerEntity, be);
                });

        // Follows the same steps as the constructor screen, with DematerializerContainer and
        // DematerializerGui.
        ScreenProviderRegistry.INSTANCE.registerFactory(new class_2960(UnderpoweredMod.MODID,
                UnderpoweredMod.DEMATERIALIZER_NAME), (syncID, identifier, playerEntity, packetByteBuf) -> {
                    DematerializerBlockEntity be =
                            (DematerializerBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    DematerializerContainer c = be.createContainer(syncID, playerEntity);

                    return new DematerializerGui(c, playerEntity, be);
                });

        // Follows the same steps, for the electric furnace container and ElectricFurnaceGui.
        ScreenProviderRegistry.INSTANCE.registerFactory(new class_2960(UnderpoweredMod.MODID,
                UnderpoweredMod.ELECTRIC_FURNACE_NAME), (syncID, identifier, playerEntity, packetByteBuf) -> {
                    ElectricFurnaceBlockEntity be =
                            (ElectricFurnaceBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    ElectricFurnaceContainer c =
                            be.createContainer(syncID, playerEntity);

                    return new ElectricFurnaceGui(c, playerEntity, be);
                });

        // Follows the same steps, for the generator. No screen is registered for cable, which
        // matches the server side having no cable container.
        ScreenProviderRegistry.INSTANCE.registerFactory(new class_2960(UnderpoweredMod.MODID,
                UnderpoweredMod.GENERATOR_NAME), (syncID, identifier, playerEntity, packetByteBuf) -> {
                    GeneratorBlockEntity be =
                            (GeneratorBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    GeneratorContainer c =
                            be.createContainer(syncID, playerEntity);

                    return new GeneratorGui(c, playerEntity, be);
                });

    }

}
