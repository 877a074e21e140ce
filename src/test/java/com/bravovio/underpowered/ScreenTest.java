/*
 * Checks the machine screens and containers as the client would see them. Each machine is placed
 * through Host, and its saved values are set with Host.load. Using the block opens the screen,
 * which is then rendered with the mouse at chosen points so that titles, drawn sprites and
 * tooltips can be checked. Other tests copy container properties from a server-side container to a
 * fresh one to check the 16-bit sync, check the number and time formatting, and check where
 * shift-clicked stacks go.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.blockentity.DematerializerBlockEntity;
import com.bravovio.underpowered.blockentity.ElectricFurnaceBlockEntity;
import com.bravovio.underpowered.container.BaseMachineContainer;
import com.bravovio.underpowered.utils.FormatUtils;

import java.util.Arrays;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3913;
import net.minecraft.class_465;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The machine screens and their containers. */
class ScreenTest {
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657(world);

    @BeforeEach
    void start() {
        Host.start();
    }

    @Test
    void screensDrawTitleBarsAndTooltipsFromTheSyncedValues() {
        // Per machine: name, title, max energy, the progress sprite's corner, tooltip title, its times.
        Object[][] machines = {
                {"generator", "Generator", 16000, 80, 35, "Burn Time", "1m01.7s / 2m00s"},
                {"electric_furnace", "Electric Furnace", 16000, 66, 35, "Progress", "58.3s / 2m00s"},
                {"dematerializer", "Dematerializer", 32000, 80, 53, "Burn Time", "1m01.7s / 2m00s"},
                {"constructor", "Constructor", 64000, 76, 17, "Progress", "1m01.7s / 2m00s"}};
        // burnTime 1234 ticks is 61.7 s and totalBurnTime 2400 is 120 s; the furnace instead shows
        // 2400 − 1234 = 1166 ticks, or 58.3 s, the difference.
        for (int i = 0; i < machines.length; i++) {
            class_2338 pos = new class_2338(i * 2, 0, 0);
            BaseMachineBlockEntity machine = Host.place(player, "underpowered:" + machines[i][0], pos);
            int max = (int) machines[i][2];
            // Half of each machine's maximum, so the energy tooltip checks both formatted numbers,
            // for example 8,000 / 16,000.
            Host.load(machine, "energy", max / 2);
            Host.load(machine, "burnTime", 1234);
            Host.load(machine, "totalBurnTime", 2400);
            class_2680 state = world.method_8320(pos);
            // Using the block opens its container, and the client then sets the current screen,
            // which is read on the next line.
            state.method_11614().method_9534(state, world, pos, player, class_1268.field_5808, null);
            class_465<?> screen = class_310.method_1551().field_1755;

            // With the mouse 10 right and 20 down from the screen's corner, the first tooltip must
            // be the energy one.
            screen.render(screen.field_2776 + 10, screen.field_2800 + 20, 0);
            assertTrue(screen.font.drawn.contains(machines[i][1]), (String) machines[i][0]);
            assertTrue(screen.blits.stream().anyMatch(blit -> blit[2] == 194 && blit[5] == 35), (String) machines[i][0]);
            assertEquals(Arrays.asList("Energy", FormatUtils.formatLargeNumber(max / 2) + " / " + FormatUtils.formatLargeNumber(max)),
                    screen.tooltips.get(0));

            // Moving the mouse to the progress sprite's corner changes the first tooltip to the
            // progress title and its times.
            screen.render(screen.field_2776 + (int) machines[i][3], screen.field_2800 + (int) machines[i][4], 0);
            assertEquals(Arrays.asList(machines[i][5], machines[i][6]), screen.tooltips.get(0), (String) machines[i][0]);
        }
        // After all four screens have drawn, the bound texture is the shared default GUI texture.
        assertEquals(new class_2960("underpowered:textures/gui/default.png"), class_310.method_1551().method_1531().bound);
    }

    @Test
    void valuesSyncAsSixteenBitHalvesAndComeBackWhole() {
        DematerializerBlockEntity server = Host.place(player, "underpowered:dematerializer", new class_2338(0, 0, 0));
        // 70000 needs more than 16 bits: its halves are 1 and 4464 (1 × 65536 + 4464); 65536 has a
        // low half of 0, and −1 has all bits set, so each value tests the rejoining.
        Host.load(server, "energy", 70000);
        Host.load(server, "unobtainium", 0);
        Host.load(server, "totalBurnTime", -1);
        Host.load(server, "burnTime", 65536);
        class_3913 sent = server.createContainer(1, player).properties.get(0);
        // A fresh block entity plays the client side, so its container starts with no values of
        // its own.
        BaseMachineContainer client = new DematerializerBlockEntity().createContainer(1, player);
        // Copies every property index one at a time, as the game syncs them, before the getters
        // rejoin the halves.
        for (int index = 0; index < sent.method_17389(); index++) {
            client.properties.get(0).method_17391(index, sent.method_17390(index));
        }
        assertEquals(70000, client.getEnergy());
        assertEquals(0, client.getUnobtainium());
        assertEquals(-1, client.getTotalProgress());
        assertEquals(65536, client.getProgress());
    }

    @Test
    void formatUtilsWritesNumbersAndTicks() {
        assertEquals("16,000", FormatUtils.formatLargeNumber(16000));
        // 1234 ticks ÷ 20 = 61.7 s, written with a minute part; the flag keeps a tenth on whole
        // seconds, so 40 ticks give 2s or 2.0s.
        assertEquals("1m01.7s", FormatUtils.formatTicks(1234, false));
        assertEquals("2s", FormatUtils.formatTicks(40, false));
        assertEquals("2.0s", FormatUtils.formatTicks(40, true));
    }

    @Test
    void shiftClickMovesStacksBetweenMachineAndPlayer() {
        ElectricFurnaceBlockEntity furnace = Host.place(player, "underpowered:electric_furnace", new class_2338(0, 0, 0));
        BaseMachineContainer container = furnace.createContainer(1, player);
        furnace.method_5447(0, Host.stack("minecraft:iron_ore", 5));
        // Shift-clicking furnace slot 0 moves all five ore into the player's first inventory slot.
        container.method_7601(player, 0);
        assertEquals(5, player.field_7514.method_5438(0).method_7947());
        // The furnace shows four slots, so the player's first is container slot 4.
        container.method_7601(player, 4);
        assertEquals(5, furnace.method_5438(0).method_7947());

        // With the furnace's own slots full, a battery goes to the battery slot and coal nowhere:
        // neither the battery slot nor an output slot takes it.
        furnace.method_5447(1, Host.stack("minecraft:iron_ingot", 64));
        // Both furnace slots now hold 64, so nothing more fits in them.
        furnace.method_5438(0).method_7939(64);
        player.field_7514.method_5447(0, Host.stack("underpowered:battery", 1));
        player.field_7514.method_5447(1, Host.stack("minecraft:coal", 3));
        // The battery goes to the furnace's battery slot, slot 3.
        container.method_7601(player, 4);
        assertSame(Host.item("underpowered:battery"), furnace.method_5438(3).method_7909());
        // Coal finds no slot, so the transfer returns an empty stack and the player keeps all
        // three.
        assertTrue(container.method_7601(player, 5).method_7960());
        assertEquals(3, player.field_7514.method_5438(1).method_7947());
    }
}
