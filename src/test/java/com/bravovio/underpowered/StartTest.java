/*
 * Checks what the mod's entrypoints set up, as the game would find it. After Host.start, the test
 * looks up each machine and the cable in the block, item and block entity registries and checks
 * that they match each other and the item group. Starting a server in a new temporary directory
 * must write the values cache. Finally, each machine is placed and opened by its container id, and
 * the test checks that the player gets the right container and the client the right screen.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravovio.underpowered.client.gui.ConstructorGui;
import com.bravovio.underpowered.client.gui.DematerializerGui;
import com.bravovio.underpowered.client.gui.ElectricFurnaceGui;
import com.bravovio.underpowered.client.gui.GeneratorGui;
import com.bravovio.underpowered.container.ConstructorContainer;
import com.bravovio.underpowered.container.DematerializerContainer;
import com.bravovio.underpowered.container.ElectricFurnaceContainer;
import com.bravovio.underpowered.container.GeneratorContainer;

import java.io.File;
import java.nio.file.Files;

import net.fabricmc.fabric.api.container.ContainerProviderRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The loader reads fabric.mod.json and the host calls the entrypoints it names. */
class StartTest {

    @Test
    void entrypointsRegisterBlocksItemsBlockEntitiesHookAndContainersWithScreens() throws Exception {
        // The entrypoints do all the registering, so the lookups below need no server.
        Host.start();

        // For each name, the block, its item and its block entity type share one id; the item must
        // place that block, and the type must build the same class the block creates.
        for (String name : new String[]{"cable", "constructor", "dematerializer", "electric_furnace", "generator"}) {
            class_2960 id = new class_2960("underpowered", name);
            class_2248 block = class_2378.field_11146.method_10223(id);
            class_1792 item = class_2378.field_11142.method_10223(id);
            class_2591<?> type = class_2378.field_11137.method_10223(id);
            assertNotNull(block, name);
            assertSame(block, ((class_1747) item).method_7711());
            assertSame(UnderpoweredMod.ITEM_GROUP, item.method_7859());
            assertTrue(type.method_20526(block), name);
            assertSame(((net.minecraft.class_2343) block).method_10123(null).getClass(), type.method_11032().getClass());
        }
        for (String name : new String[]{"battery", "unobtainium_container"}) {
            assertSame(UnderpoweredMod.ITEM_GROUP, Host.item("underpowered:" + name).method_7859());
        }
        // Checks the group's id, and that its icon is a cable.
        assertEquals(new class_2960("underpowered:general"), UnderpoweredMod.ITEM_GROUP.getId());
        assertSame(Host.item("underpowered:cable"), UnderpoweredMod.ITEM_GROUP.method_7747().method_7909());

        File runDirectory = Files.createTempDirectory("run").toFile();
        // A new directory has no cache, so the file must be written during this start.
        new MinecraftServer(runDirectory).start();
        assertTrue(new File(runDirectory, "underpowered/unobtainium_values_cache.json").isFile());

        class_1657 player = new class_1657(new class_1937(false));
        Object[][] machines = {
                {"constructor", ConstructorContainer.class, ConstructorGui.class},
                {"dematerializer", DematerializerContainer.class, DematerializerGui.class},
                {"electric_furnace", ElectricFurnaceContainer.class, ElectricFurnaceGui.class},
                {"generator", GeneratorContainer.class, GeneratorGui.class}};
        for (int i = 0; i < machines.length; i++) {
            class_2338 pos = new class_2338(i * 2, 0, 0);
            Host.place(player, "underpowered:" + machines[i][0], pos);
            // The extra data is the block position; the container id must put its container on the
            // player and its screen on the client.
            ContainerProviderRegistry.INSTANCE.openContainer(new class_2960("underpowered", (String) machines[i][0]), player,
                    buf -> buf.method_10807(pos));
            assertSame(machines[i][1], player.field_7512.getClass());
            assertSame(machines[i][2], class_310.method_1551().field_1755.getClass());
        }
    }
}
