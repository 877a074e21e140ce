/*
 * Drives the four machine blocks and the cable in a test world: placing them by a player, using
 * them on the server and on the client, breaking one, querying each side's slots and rules as a
 * hopper would, and saving then loading block entity state. JUnit makes a new instance per test,
 * so each test gets its own world and player, and Host.start runs before each. Machine i of
 * MACHINES is placed at x = i in the first two tests.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.blockentity.CableBlockEntity;
import com.bravovio.underpowered.blockentity.DematerializerBlockEntity;
import com.bravovio.underpowered.blocks.BaseMachineBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3954;
import net.minecraft.class_465;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import team.reborn.energy.Energy;

/** Machine blocks placed, used, broken and seen by hoppers; saving and loading. */
class WorldTest {
    /**
     * Built with false, the side that opens containers; the client case below makes its own world
     * with true.
     */
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657(world);

    @BeforeEach
    void start() {
        Host.start();
    }

    /**
     * The hopper test's expected rows follow this order.
     */
    private static final String[] MACHINES = {"constructor", "dematerializer", "electric_furnace", "generator"};

    @Test
    void machinesFaceThePlayerOpenOnUseAndScatterWhenBroken() {
        // A yaw of 90 must give every placed machine FACING class_2350.field_11034.
        player.field_6031 = 90; // looking west
        for (int i = 0; i < MACHINES.length; i++) {
            Host.place(player, "underpowered:" + MACHINES[i], new class_2338(i, 0, 0));
            assertEquals(class_2350.field_11034, world.method_8320(new class_2338(i, 0, 0)).method_11654(BaseMachineBlock.FACING));
        }
        class_2338 pos = new class_2338(1, 0, 0);
        class_2680 state = world.method_8320(pos);
        // With method_5660(true) the use returns class_1269.field_5811 and leaves field_7512 null;
        // with false it returns field_5812 and opens a container.
        player.method_5660(true);
        assertEquals(net.minecraft.class_1269.field_5811, state.method_11614().method_9534(state, world, pos, player, class_1268.field_5808, null));
        assertNull(player.field_7512);

        player.method_5660(false);
        assertEquals(net.minecraft.class_1269.field_5812, state.method_11614().method_9534(state, world, pos, player, class_1268.field_5808, null));
        class_1703 container = player.field_7512;
        // The current client screen must match the player's container: equal field_7763, and slot
        // 0 of both has the block entity at pos as its field_7871.
        class_465<?> screen = class_310.method_1551().field_1755;
        assertSame(container.field_7763, screen.method_17577().field_7763);
        assertSame(world.method_8321(pos), container.field_7761.get(0).field_7871);
        assertSame(world.method_8321(pos), screen.method_17577().field_7761.get(0).field_7871);

        // On the client the use succeeds but opens nothing: the server opens it.
        class_1657 clientPlayer = new class_1657(new class_1937(true));
        // A separate client world, so this placement leaves the server world untouched.
        Host.place(clientPlayer, "underpowered:dematerializer", pos);
        class_2680 clientState = clientPlayer.field_6002.method_8320(pos);
        clientState.method_11614().method_9534(clientState, clientPlayer.field_6002, pos, clientPlayer, class_1268.field_5808, null);
        assertNull(clientPlayer.field_7512);

        BaseMachineBlockEntity machine = (BaseMachineBlockEntity) world.method_8321(pos);
        // Five coal go into slot 3, then the block is replaced by class_2246.field_10124's default
        // state with flag 3; the test expects those five in world.scattered and no block entity
        // left.
        machine.method_5447(3, Host.stack("minecraft:coal", 5));
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        assertEquals(5, world.scattered.get(0).method_7947());
        assertNull(world.method_8321(pos));
    }

    @Test
    void hoppersSeeEachSidesSlotsAndRules() {
        // Per machine: slots seen from up, down and a side; then slot, side, may insert, may extract.
        Object[][] expected = {
                {new int[]{7, 9}, new int[]{8, 10}, new int[]{0, 1, 2, 3, 4, 5, 6},
                        new Object[]{0, class_2350.field_11036, true, true}, new Object[]{3, class_2350.field_11043, false, true},
                        new Object[]{7, class_2350.field_11036, true, false}, new Object[]{10, class_2350.field_11033, false, true}},
                {new int[]{6, 8}, new int[]{7, 9}, new int[]{0, 1, 2, 3, 4, 5},
                        new Object[]{2, class_2350.field_11043, true, false}, new Object[]{0, class_2350.field_11036, false, false},
                        new Object[]{8, class_2350.field_11036, true, false}, new Object[]{9, class_2350.field_11033, false, true}},
                {new int[]{3}, new int[]{4}, new int[]{0, 1, 2},
                        new Object[]{0, class_2350.field_11036, true, false}, new Object[]{1, class_2350.field_11033, false, true},
                        new Object[]{0, class_2350.field_11043, false, false}, new Object[]{4, class_2350.field_11033, false, true}},
                {new int[]{1}, new int[]{2}, new int[]{0},
                        new Object[]{0, class_2350.field_11043, true, false}, new Object[]{0, class_2350.field_11036, false, false},
                        new Object[]{1, class_2350.field_11036, true, false}, new Object[]{2, class_2350.field_11033, false, true}}};
        // Rows follow MACHINES; in row 0 the constructor shows slots 7 and 9 from above, 8 and 10
        // from below and 0 to 6 from west, and its slot 3 seen from north refuses the coal but
        // lets it out.
        for (int i = 0; i < MACHINES.length; i++) {
            class_2338 pos = new class_2338(i, 0, 0);
            Host.place(player, "underpowered:" + MACHINES[i], pos);
            // The sided inventory comes from the block, cast to class_3954, via method_17680 with
            // the placed state, world and pos.
            class_1278 inventory = ((class_3954) world.method_8320(pos).method_11614()).method_17680(world.method_8320(pos), world, pos);
            assertArrayEquals((int[]) expected[i][0], inventory.method_5494(class_2350.field_11036), MACHINES[i]);
            assertArrayEquals((int[]) expected[i][1], inventory.method_5494(class_2350.field_11033), MACHINES[i]);
            assertArrayEquals((int[]) expected[i][2], inventory.method_5494(class_2350.field_11039), MACHINES[i]);
            // Entries from index 3 on are rules, since indices 0 to 2 hold the slot arrays; each
            // rule gets a fresh one-coal stack.
            for (int rule = 3; rule < expected[i].length; rule++) {
                Object[] answer = (Object[]) expected[i][rule];
                class_1799 stack = Host.stack("minecraft:coal", 1);
                // method_5492 answers may insert and method_5493 may extract, for that slot and
                // side.
                assertEquals(answer[2], inventory.method_5492((int) answer[0], stack, (class_2350) answer[1]), MACHINES[i] + " insert " + rule);
                assertEquals(answer[3], inventory.method_5493((int) answer[0], stack, (class_2350) answer[1]), MACHINES[i] + " extract " + rule);
            }
        }
    }

    @Test
    void machinesAndCablesKeepTheirStateThroughSaveAndLoad() {
        DematerializerBlockEntity machine = Host.place(player, "underpowered:dematerializer", new class_2338(0, 0, 0));
        machine.method_5447(2, Host.stack("minecraft:coal", 7));
        // Slot 8 gets an unobtainium_container filled with 1000 unobtainium.
        machine.method_5447(8, Host.filled("underpowered:unobtainium_container", "unobtainium", 1000));
        // Energy, unobtainium and burnTime are set through Host.load before saving.
        Host.load(machine, "energy", 1234);
        Host.load(machine, "unobtainium", 5678);
        Host.load(machine, "burnTime", 3);
        class_2487 saved = Host.save(machine);
        DematerializerBlockEntity loaded = new DematerializerBlockEntity();
        loaded.method_11014(saved);
        // Saving the loaded copy must give an equal tag, so every field written is also read back;
        // the checks below then read it through Energy and a new container.
        assertEquals(saved, Host.save(loaded));
        assertEquals(7, loaded.method_5438(2).method_7947());
        assertEquals(1234, (int) Energy.of(loaded).getEnergy());
        // A burnTime of 3 shows as progress 3 in a container made from the loaded entity.
        assertEquals(3, loaded.createContainer(1, player).getProgress());
        assertEquals(5678, loaded.createContainer(1, player).getUnobtainium());

        CableBlockEntity cable = Host.place(player, "underpowered:cable", new class_2338(5, 0, 0));
        Host.load(cable, "energy", 300);
        CableBlockEntity loadedCable = new CableBlockEntity();
        loadedCable.method_11014(Host.save(cable));
        assertEquals(300, (int) Energy.of(loadedCable).getEnergy());
        // A tag without "energy" leaves the cable's energy as it was.
        loadedCable.method_11014(new class_2487());
        assertEquals(300, (int) Energy.of(loadedCable).getEnergy());

        // The furnace has no unobtainium: it neither saves nor reads one.
        BaseMachineBlockEntity furnace = Host.place(player, "underpowered:electric_furnace", new class_2338(7, 0, 0));
        assertFalse(Host.save(furnace).method_10545("unobtainium"));
        // Loading a tag with unobtainium 99 must not make the furnace save one, while energy is
        // still saved.
        Host.load(furnace, "unobtainium", 99);
        assertFalse(Host.save(furnace).method_10545("unobtainium"));
        assertTrue(Host.save(furnace).method_10545("energy"));
    }
}
