/*
 * Registers the mod's five blocks, each with a class_1747 assigned to ITEM_GROUP, their five block
 * entity types, two standalone items, and container factories for four of the machines. All
 * registration happens in onInitialize, and the results are kept in static fields so other code
 * can reach them through UnderpoweredMod. UNOBTAINIUM_REGISTRY is created there too and hooked to
 * ServerStartCallback, so its onServerStart runs whenever a server starts. Each container factory
 * reads a value from the packet buffer, looks up the block entity it names and asks that block
 * entity to build the container.
 */
package com.bravovio.underpowered;

import com.bravovio.underpowered.blockentity.CableBlockEntity;
import com.bravovio.underpowered.blockentity.ConstructorBlockEntity;
import com.bravovio.underpowered.blockentity.DematerializerBlockEntity;
import com.bravovio.underpowered.blockentity.ElectricFurnaceBlockEntity;
import com.bravovio.underpowered.blockentity.GeneratorBlockEntity;
import com.bravovio.underpowered.blocks.CableBlock;
import com.bravovio.underpowered.blocks.ConstructorBlock;
import com.bravovio.underpowered.blocks.DematerializerBlock;
import com.bravovio.underpowered.blocks.ElectricFurnaceBlock;
import com.bravovio.underpowered.blocks.GeneratorBlock;
import com.bravovio.underpowered.items.BatteryItem;
import com.bravovio.underpowered.items.UnobtainiumContainerItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.itemgroup.FabricItemGroupBuilder;
import net.fabricmc.fabric.api.container.ContainerProviderRegistry;
import net.fabricmc.fabric.api.event.server.ServerStartCallback;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;

public class UnderpoweredMod implements ModInitializer {

    public static final String MODID = "underpowered";

    /**
     * Null until onInitialize assigns it. After that it is assigned once and shared by every
     * server start.
     */
    public static UnobtainiumRegistry UNOBTAINIUM_REGISTRY;

    /**
     * Each *_NAME string is the path of an identifier under MODID. The same name is reused for the
     * block, its class_1747, its block entity type and its container factory, so renaming one
     * renames all four.
     */
    public static final String CABLE_NAME = "cable";
    /**
     * The block instances are built when the class loads, before onInitialize registers them.
     */
    public static final CableBlock CABLE = new CableBlock();
    public static final String CONSTRUCTOR_NAME = "constructor";
    public static final ConstructorBlock CONSTRUCTOR = new ConstructorBlock();
    public static final String DEMATERIALIZER_NAME = "dematerializer";
    public static final DematerializerBlock DEMATERIALIZER = new DematerializerBlock();
    public static final String ELECTRIC_FURNACE_NAME = "electric_furnace";
    public static final ElectricFurnaceBlock ELECTRIC_FURNACE = new ElectricFurnaceBlock();
    public static final String GENERATOR_NAME = "generator";
    public static final GeneratorBlock GENERATOR = new GeneratorBlock();

    /**
     * These block entity types stay null until onInitialize assigns the values returned by
     * method_10226.
     */
    public static class_2591<CableBlockEntity> CABLE_BE;
    public static class_2591<ConstructorBlockEntity> CONSTRUCTOR_BE;
    public static class_2591<DematerializerBlockEntity> DEMATERIALIZER_BE;
    public static class_2591<GeneratorBlockEntity> GENERATOR_BE;
    public static class_2591<ElectricFurnaceBlockEntity> ELECTRIC_FURNACE_BE;

    /**
     * Built during static initialization. CABLE is declared above, so it is already assigned when
     * this line runs and the icon supplier can use it.
     */
    public static final class_1761 ITEM_GROUP =
            FabricItemGroupBuilder.build(new class_2960(MODID, "general"), () -> new class_1799(CABLE));

    public static final String BATTERY_NAME = "battery";
    /**
     * Items with no block; they are registered only under field_11142.
     */
    public static final BatteryItem BATTERY = new BatteryItem();
    public static final String UNOBTAINIUM_CONTAINER_NAME = "unobtainium_container";
    public static final UnobtainiumContainerItem UNOBTAINIUM_CONTAINER = new UnobtainiumContainerItem();

    public static final String FILL_STATE_PROPERTY_NAME = "fill_state";

    /**
     * Runs the mod initializer.
     */
    @Override
    public void onInitialize() {

        // Blocks and their corresponding block items
        class_2378.method_10230(class_2378.field_11146, new class_2960(MODID, CABLE_NAME), CABLE);
        // Each block is registered under field_11146, then a class_1747 wrapping it is registered
        // under field_11142 with the same identifier. method_7892 places that item in ITEM_GROUP.
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, CABLE_NAME),
                new class_1747(CABLE, new class_1792.class_1793().method_7892(ITEM_GROUP)));

        class_2378.method_10230(class_2378.field_11146, new class_2960(MODID, CONSTRUCTOR_NAME), CONSTRUCTOR);
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, CONSTRUCTOR_NAME),
                new class_1747(CONSTRUCTOR, new class_1792.class_1793().method_7892(ITEM_GROUP)));

        class_2378.method_10230(class_2378.field_11146, new class_2960(MODID, DEMATERIALIZER_NAME), DEMATERIALIZER);
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, DEMATERIALIZER_NAME),
                new class_1747(DEMATERIALIZER, new class_1792.class_1793().method_7892(ITEM_GROUP)));

        class_2378.method_10230(class_2378.field_11146, new class_2960(MODID, ELECTRIC_FURNACE_NAME), ELECTRIC_FURNACE);
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, ELECTRIC_FURNACE_NAME),
                new class_1747(ELECTRIC_FURNACE, new class_1792.class_1793().method_7892(ITEM_GROUP)));

        class_2378.method_10230(class_2378.field_11146, new class_2960(MODID, GENERATOR_NAME), GENERATOR);
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, GENERATOR_NAME),
                new class_1747(GENERATOR, new class_1792.class_1793().method_7892(ITEM_GROUP)));

        // Block entities
        CABLE_BE = class_2378.method_10226(class_2378.field_11137,
                new class_2960(MODID, CABLE_NAME).toString(),
                class_2591.class_2592.method_20528(CableBlockEntity::new, CABLE).method_11034(null));

        // Every type is built by method_20528 from the block entity's constructor reference and
        // the one block it belongs to. It is registered with the identifier as a string, and the
        // returned value is stored in the matching *_BE field.
        CONSTRUCTOR_BE = class_2378.method_10226(class_2378.field_11137,
                new class_2960(MODID, CONSTRUCTOR_NAME).toString(),
                class_2591.class_2592.method_20528(ConstructorBlockEntity::new, CONSTRUCTOR).method_11034(null));

        DEMATERIALIZER_BE = class_2378.method_10226(class_2378.field_11137,
                new class_2960(MODID, DEMATERIALIZER_NAME).toString(),
                class_2591.class_2592.method_20528(DematerializerBlockEntity::new, DEMATERIALIZER).method_11034(null));

        ELECTRIC_FURNACE_BE = class_2378.method_10226(class_2378.field_11137,
                new class_2960(MODID, ELECTRIC_FURNACE_NAME).toString(),
                class_2591.class_2592.method_20528(ElectricFurnaceBlockEntity::new, ELECTRIC_FURNACE)
                        .method_11034(null));

        GENERATOR_BE = class_2378.method_10226(class_2378.field_11137,
                new class_2960(MODID, GENERATOR_NAME).toString(),
                class_2591.class_2592.method_20528(GeneratorBlockEntity::new, GENERATOR).method_11034(null));

        // Standalone items
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, BATTERY_NAME), BATTERY);
        // No class_1747 wrapper is needed here because these are plain items.
        class_2378.method_10230(class_2378.field_11142, new class_2960(MODID, UNOBTAINIUM_CONTAINER_NAME),
                UNOBTAINIUM_CONTAINER);

        // The registry is created here rather than in a field initializer. Its onServerStart is
        // subscribed to the server start event, so it runs each time a server starts.
        UNOBTAINIUM_REGISTRY = new UnobtainiumRegistry();
        ServerStartCallback.EVENT.register(UNOBTAINIUM_REGISTRY::onServerStart);

        // The identifier must match the screen factory registered in UnderpoweredModClient for the
        // same machine. The lambda reads one value from packetByteBuf with method_10811 and passes
        // it to method_8321 on the player's field_6002 to get the block entity. The cast requires
        // that block entity to be a ConstructorBlockEntity; otherwise it throws
        // ClassCastException.
        ContainerProviderRegistry.INSTANCE.registerFactory(new class_2960(MODID, CONSTRUCTOR_NAME),
                (syncID, identifier, playerEntity, packetByteBuf) -> {
                    ConstructorBlockEntity be =
                            (ConstructorBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    return be.createContainer(syncID, playerEntity);
                });

        // Follows the same read, look-up, cast and createContainer steps as the constructor
        // factory, for DematerializerBlockEntity.
        ContainerProviderRegistry.INSTANCE.registerFactory(new class_2960(MODID, DEMATERIALIZER_NAME),
                (syncID, identifier, playerEntity, packetByteBuf) -> {
                    DematerializerBlockEntity be =
                            (DematerializerBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    return be.createContainer(syncID,playerEntity);
                });

        // Follows the same pattern, for ElectricFurnaceBlockEntity.
        ContainerProviderRegistry.INSTANCE.registerFactory(new class_2960(MODID, ELECTRIC_FURNACE_NAME),
                (syncID, identifier, playerEntity, packetByteBuf) -> {
                    ElectricFurnaceBlockEntity be =
                            (ElectricFurnaceBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    return be.createContainer(syncID,playerEntity);
                });

        // Follows the same pattern, for GeneratorBlockEntity. Cable has no container factory, so
        // it never opens a screen.
        ContainerProviderRegistry.INSTANCE.registerFactory(new class_2960(MODID, GENERATOR_NAME),
                (syncID, identifier, playerEntity, packetByteBuf) -> {
                    GeneratorBlockEntity be =
                            (GeneratorBlockEntity) playerEntity.field_6002.method_8321(packetByteBuf.method_10811());
                    return be.createContainer(syncID,playerEntity);
                });

    }

}
