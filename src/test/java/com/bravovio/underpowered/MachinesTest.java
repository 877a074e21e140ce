/*
 * Drives the four machines through whole runs and checks their items, energy and unobtainium
 * buffers. The place helper gives each machine a charged battery, so it runs without a generator.
 * Host.load writes saved values to set up edge cases, and the buffer is read back from saves. The
 * @BeforeEach hook starts a server in a new temporary directory before each test, so the item
 * values every test depends on are available. Most numbers below come from 32 energy a tick from
 * the battery and from unobtainium moving in steps of 4096.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.blocks.BaseMachineBlock;

import java.io.IOException;
import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import team.reborn.energy.Energy;

/** The electric furnace, dematerializer, constructor and unobtainium container. */
class MachinesTest {
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657(world);

    @BeforeEach
    void start() throws IOException {
        Host.startServer();
    }

    /**
     * Returns the machine typed as the caller asks; Host.place casts unchecked, so a wrong type
     * only fails where the result is used.
     */
    private <T extends BaseMachineBlockEntity> T place(String name, int x) {
        T machine = Host.place(player, "underpowered:" + name, new class_2338(x, 0, 0));
        // A charged battery in the battery slot, right after the machine's own slots, powers it.
        machine.method_5447(machine.inventorySize, Host.filled("underpowered:battery", "energy", 16000));
        return machine;
    }

    /**
     * Reads the machine's unobtainium buffer from its saved NBT.
     */
    private static int unobtainium(BaseMachineBlockEntity machine) {
        return Host.save(machine).method_10550("unobtainium");
    }

    @Test
    void electricFurnaceSmeltsOneItemAtATimeInHalfTheCookTime() {
        BaseMachineBlockEntity furnace = place("electric_furnace", 0);
        furnace.method_5447(0, Host.stack("minecraft:iron_ore", 2));
        // After 100 ticks one ore has moved to slot 2 to smelt and nothing is done yet; tick 101
        // finishes it, half the vanilla 200-tick cook.
        Host.tick(world, 100);
        assertTrue(furnace.method_5438(1).method_7960());
        assertEquals(1, furnace.method_5438(2).method_7947());
        Host.tick(world, 1);
        assertEquals(1, furnace.method_5438(1).method_7947());
        // The second ore takes another 100 ticks, so both ingots are out by tick 201: 201 × 32 =
        // 6432 in, 200 × 5 = 1000 used, 5432 left.
        Host.tick(world, 100);
        assertSame(Host.item("minecraft:iron_ingot"), furnace.method_5438(1).method_7909());
        assertEquals(2, furnace.method_5438(1).method_7947());
        // The battery gives 32 a tick; smelting took 5 a tick for 200 ticks.
        assertEquals(201 * 32 - 200 * 5, (int) Energy.of(furnace).getEnergy());
    }

    @Test
    void electricFurnaceWaitsForRoomAndLeavesWhatCannotSmelt() {
        BaseMachineBlockEntity furnace = place("electric_furnace", 0);
        furnace.method_5447(0, Host.stack("minecraft:iron_ore", 1));
        furnace.method_5447(1, Host.stack("minecraft:coal", 1));
        // Coal in the output slot blocks the ingot, so after 150 ticks the ore is still in slot 2
        // and the coal is untouched.
        Host.tick(world, 150);
        assertEquals(1, furnace.method_5438(2).method_7947());
        assertSame(Host.item("minecraft:coal"), furnace.method_5438(1).method_7909());

        BaseMachineBlockEntity other = place("electric_furnace", 2);
        // Sticks have no smelting result, so none of them leaves the input slot.
        other.method_5447(0, Host.stack("minecraft:stick", 3));
        Host.tick(world, 10);
        assertEquals(3, other.method_5438(0).method_7947());
        assertTrue(other.method_5438(2).method_7960());
    }

    @Test
    void dematerializerTurnsValuedItemsIntoUnobtainium() {
        BaseMachineBlockEntity dematerializer = place("dematerializer", 0);
        // The lava bucket in slot 0 fuels the machine; the dense item in slot 1 is worth 10000 = 2
        // × 4096 + 1808.
        dematerializer.method_5447(0, Host.stack("minecraft:lava_bucket", 1));
        dematerializer.method_5447(1, new class_1799(Host.DENSE));
        Host.tick(world, 5);
        class_2680 state = world.method_8320(new class_2338(0, 0, 0));
        assertTrue(state.method_11654(BaseMachineBlock.ACTIVE));
        // The 1808 left over from whole 4096 steps comes at once.
        assertEquals(1808, unobtainium(dematerializer));
        // Runs one random display tick by hand; the active block adds a particle, which is checked
        // through its second value.
        state.method_11614().method_9496(state, world, new class_2338(0, 0, 0), new Random());
        assertEquals(1, world.particles.get(0).getValue()[1], 0);
        // Thirty more ticks bring the two 4096 steps, 1808 + 8192 = 10000; the item is used up,
        // the lava bucket stays in slot 0 and ACTIVE turns off.
        Host.tick(world, 30);
        assertEquals(10000, unobtainium(dematerializer));
        assertTrue(dematerializer.method_5438(1).method_7960());
        assertEquals(1, dematerializer.method_5438(0).method_7947());
        assertFalse(world.method_8320(new class_2338(0, 0, 0)).method_11654(BaseMachineBlock.ACTIVE));

        // Too little room for the remainder: the item waits.
        Host.load(dematerializer, "unobtainium", (2 << 18) - 100);
        // (2 << 18) − 100 = 524188 leaves the buffer 100 short of 524288, which is less than the
        // 1808 remainder, so the item in slot 2 stays.
        dematerializer.method_5447(2, new class_1799(Host.DENSE));
        Host.tick(world, 5);
        assertEquals(1, dematerializer.method_5438(2).method_7947());
    }

    @Test
    void constructorCopiesTheItemPayingItsValue() {
        BaseMachineBlockEntity constructor = place("constructor", 0);
        class_1799 container = Host.filled("underpowered:unobtainium_container", "unobtainium", 256000);
        // Slot 9 takes the unobtainium container, and slot 0 the item to copy.
        constructor.method_5447(9, container);
        constructor.method_5447(0, new class_1799(Host.DENSE));
        Host.tick(world, 40);
        int copies = constructor.method_5438(1).method_7947();
        assertTrue(copies >= 1);
        int paid = 256000 - container.method_7969().method_10550("unobtainium");
        // Every unit taken from the container is accounted for: still in the buffer, spent at
        // 10000 per copy, or counted in burnTime as 4096 steps.
        assertEquals(paid, unobtainium(constructor) + copies * 10000 + Host.save(constructor).method_10550("burnTime") * 4096);

        // A value under 4096 is paid whole with each copy.
        Host.load(constructor, "burnTime", 0);
        constructor.method_5447(9, class_1799.field_8037);
        constructor.method_5447(0, Host.stack("minecraft:stick", 1));
        int before = unobtainium(constructor);
        // With no container and burnTime cleared, one tick pays for a stick from the buffer; the
        // copy lands in slot 2, because slot 1 holds the dense copies.
        constructor.method_16896();
        assertEquals(1, constructor.method_5438(2).method_7947());
        assertEquals(before - 4, unobtainium(constructor));
    }

    @Test
    void constructorWaitsForRoomAndBuffersAndMakesNothingOfNoValue() {
        BaseMachineBlockEntity full = place("constructor", 0);
        full.method_5447(9, Host.filled("underpowered:unobtainium_container", "unobtainium", 256000));
        full.method_5447(0, Host.stack("minecraft:stick", 1));
        // Six output slots full of sticks leave no room, so this constructor makes nothing.
        for (int slot = 1; slot < 7; slot++) {
            full.method_5447(slot, Host.stack("minecraft:stick", 64));
        }
        // This one has stored energy but no battery and no unobtainium, so it builds nothing.
        BaseMachineBlockEntity unpowered = Host.place(player, "underpowered:constructor", new class_2338(2, 0, 0));
        unpowered.method_5447(0, Host.stack("minecraft:stick", 1));
        Host.load(unpowered, "energy", 64000);
        BaseMachineBlockEntity valueless = place("constructor", 4);
        valueless.method_5447(9, Host.filled("underpowered:unobtainium_container", "unobtainium", 256000));
        valueless.method_5447(0, Host.stack("minecraft:lava_bucket", 1));
        Host.tick(world, 10);
        for (int slot = 1; slot < 7; slot++) {
            assertEquals(64, full.method_5438(slot).method_7947());
        }
        assertTrue(unpowered.method_5438(1).method_7960());
        assertTrue(valueless.method_5438(1).method_7960());
        // A lava bucket has no value, so nothing is made, but the buffer still fills from the
        // container: 10 ticks × 4096 = 40960.
        assertEquals(40960, unobtainium(valueless));
    }

    @Test
    void unobtainiumContainerFillsFromADematerializerAndEmptiesIntoAConstructor() {
        BaseMachineBlockEntity dematerializer = place("dematerializer", 0);
        Host.load(dematerializer, "unobtainium", 300000);
        class_1799 container = Host.stack("underpowered:unobtainium_container", 1);
        // An empty container in slot 8 fills by 4096 a tick: 32 ticks give 131,072, about half of
        // 256,000, which is fill state 2.
        dematerializer.method_5447(8, container);
        Host.tick(world, 32);
        assertEquals(2f, Host.fillState(container));
        assertEquals("131,072 / 256,000", Host.tooltip(container));
        // Thirty-one more ticks would pass the limit, since 63 × 4096 = 258,048, so it stops full
        // at 256,000, moves to slot 9 and leaves 44,000 in the dematerializer.
        Host.tick(world, 31);
        assertSame(container, dematerializer.method_5438(9));
        assertEquals(3f, Host.fillState(container));
        assertEquals(300000 - 256000, unobtainium(dematerializer));

        BaseMachineBlockEntity constructor = place("constructor", 2);
        // In the constructor, slot 9 empties the container at 4096 a tick: 62 ticks give 253,952,
        // the 63rd gives the last 2,048, and then it moves to slot 10.
        constructor.method_5447(9, container);
        Host.tick(world, 63);
        assertSame(container, constructor.method_5438(10));
        assertEquals(0f, Host.fillState(container));
        assertEquals(256000, unobtainium(constructor));
    }
}
