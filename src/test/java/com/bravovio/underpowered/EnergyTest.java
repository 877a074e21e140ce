/*
 * Checks that energy really moves through the mod's blocks. Each test places blocks through Host
 * as a player would, adds fuel, batteries or saved values, ticks its world, and reads energy back
 * through Energy.of. Host.start runs the entrypoints only once per JVM, so all tests share the
 * same registries while each gets its own world and player. Host.load edits saved NBT to reach
 * states, such as a nearly full generator, that would take many ticks to build.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravovio.underpowered.blockentity.BaseMachineBlockEntity;
import com.bravovio.underpowered.blockentity.CableBlockEntity;
import com.bravovio.underpowered.blockentity.GeneratorBlockEntity;
import com.bravovio.underpowered.blocks.BaseMachineBlock;
import com.bravovio.underpowered.blocks.CableBlock;
import com.bravovio.underpowered.container.GeneratorContainer;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import team.reborn.energy.Energy;

/** The generator, cables and the battery move real energy. */
class EnergyTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from an empty world and blocks
     * placed by other tests never show up here.
     */
    private final class_1937 world = new class_1937(false);
    private final class_1657 player = new class_1657(world);

    @BeforeEach
    void start() {
        Host.start();
    }

    /**
     * Truncates the energy reading to an int so the assertions compare whole units.
     */
    private static int energy(Object holder) {
        return (int) Energy.of(holder).getEnergy();
    }

    @Test
    void generatorBurnsFuelIntoTenEnergyATick() {
        BaseMachineBlockEntity generator = Host.place(player, "underpowered:generator", new class_2338(0, 0, 0));
        generator.method_5447(0, Host.stack("minecraft:coal", 2));
        // The first tick takes one coal from the stack of two and lights the generator, which sets
        // ACTIVE on its block state.
        Host.tick(world, 1);
        assertEquals(1, generator.method_5438(0).method_7947());
        assertTrue(world.method_8320(new class_2338(0, 0, 0)).method_11654(BaseMachineBlock.ACTIVE));
        Host.tick(world, 10);
        // Eleven ticks in all give 100, so the lighting tick yields nothing and each of the ten
        // later ticks yields 10.
        assertEquals(100, energy(generator));

        // The coal burns 390 more ticks; the tick it runs out, the lava bucket starts.
        generator.method_5447(0, Host.stack("minecraft:lava_bucket", 1));
        Host.tick(world, 390);
        // 100 + 390 × 10 = 4000, and the burned lava bucket leaves an empty bucket in the fuel
        // slot.
        assertEquals(4000, energy(generator));
        assertSame(Host.item("minecraft:bucket"), generator.method_5438(0).method_7909());

        // With less than 10 room left, the burning fuel waits.
        Host.load(generator, "energy", 15995);
        Host.tick(world, 5);
        // 15995 is 5 below the 16000 the generator holds, less than one tick's 10, so energy stays
        // put and burnTime holds at 5000 instead of counting down.
        assertEquals(15995, energy(generator));
        assertEquals(5000, Host.save(generator).method_10550("burnTime"));
    }

    @Test
    void cablesConnectAndCarryGeneratorEnergyIntoAFurnace() {
        BaseMachineBlockEntity generator = Host.place(player, "underpowered:generator", new class_2338(0, 0, 0));
        Host.place(player, "underpowered:cable", new class_2338(1, 0, 0));
        Host.place(player, "underpowered:cable", new class_2338(2, 0, 0));
        BaseMachineBlockEntity furnace = Host.place(player, "underpowered:electric_furnace", new class_2338(3, 0, 0));
        class_2680 cable = world.method_8320(new class_2338(2, 0, 0));
        // The middle cable links west to the other cable and east to the furnace, and stays
        // unlinked up and north, where nothing is placed.
        assertTrue(cable.method_11654(CableBlock.WEST) && cable.method_11654(CableBlock.EAST));
        assertFalse(cable.method_11654(CableBlock.UP) || cable.method_11654(CableBlock.NORTH));
        class_265 shape = cable.method_11614().method_9530(cable, world, new class_2338(2, 0, 0), null);
        // The shape has one box reaching x = 0 and one reaching x = 1 for the two arms, and none
        // reaching the top, because UP is off.
        assertTrue(shape.boxes.stream().anyMatch(box -> box[0] == 0) && shape.boxes.stream().anyMatch(box -> box[3] == 1));
        assertTrue(shape.boxes.stream().noneMatch(box -> box[4] == 1));

        generator.method_5447(0, Host.stack("minecraft:coal", 1));
        Host.tick(world, 40);
        assertTrue(energy(furnace) > 0);
        // Energy only moves between the four blocks, so their sum is 39 producing ticks × 10 =
        // 390, matching the lighting tick seen in the first test.
        assertEquals(390, energy(generator) + energy(furnace)
                + energy(world.method_8321(new class_2338(1, 0, 0))) + energy(world.method_8321(new class_2338(2, 0, 0))));

        // Setting air with flags 3 updates the neighbours, so the cable drops its EAST link.
        world.method_8652(new class_2338(3, 0, 0), class_2246.field_10124.method_9564(), 3);
        assertFalse(world.method_8320(new class_2338(2, 0, 0)).method_11654(CableBlock.EAST));
    }

    @Test
    void cablePushesIntoNoFullerCableAndNothingComesBackOnThatSide() {
        CableBlockEntity left = Host.place(player, "underpowered:cable", new class_2338(0, 0, 0));
        CableBlockEntity right = Host.place(player, "underpowered:cable", new class_2338(1, 0, 0));
        Host.load(left, "energy", 100);
        Host.load(right, "energy", 200);
        // The left cable holds less than the right one, so its tick pushes nothing into it.
        left.method_16896();
        assertEquals(200, energy(right));
        right.method_16896();
        // The right cable's tick moves 128 to the left: 100 + 128 = 228 and 200 − 128 = 72.
        assertEquals(228, energy(left));
        // The left cable now holds more, but it took energy from that side, so the right cable
        // stays at 72.
        left.method_16896();
        assertEquals(72, energy(right));
    }

    @Test
    void batteryChargesInAGeneratorAndEmptiesIntoAFurnace() {
        BaseMachineBlockEntity generator = Host.place(player, "underpowered:generator", new class_2338(0, 0, 0));
        Host.load(generator, "energy", 16000);
        class_1799 battery = Host.stack("underpowered:battery", 1);
        generator.method_5447(1, battery);
        // 250 ticks at 32 put 8000 into the battery, half of 16000, which shows as fill state 2.
        Host.tick(world, 250);
        assertEquals(2f, Host.fillState(battery));
        assertEquals("8,000 / 16,000", Host.tooltip(battery));
        Host.tick(world, 250);
        // After 500 ticks the battery is full and has moved from the charging slot 1 to slot 2,
        // with fill state 3.
        assertSame(battery, generator.method_5438(2));
        assertEquals(3f, Host.fillState(battery));

        BaseMachineBlockEntity furnace = Host.place(player, "underpowered:electric_furnace", new class_2338(5, 0, 0));
        // In the furnace the battery goes in slot 3; 500 ticks at 32 empty its 16000 into the
        // furnace, and it ends in slot 4.
        furnace.method_5447(3, battery);
        Host.tick(world, 500);
        assertEquals(16000, energy(furnace));
        assertSame(battery, furnace.method_5438(4));
        assertEquals(0f, Host.fillState(battery));
        assertEquals("0 / 16,000", Host.tooltip(battery));
    }

    @Test
    void generatorSlotsTakeOnlyTheirItems() {
        GeneratorBlockEntity generator = Host.place(player, "underpowered:generator", new class_2338(0, 0, 0));
        GeneratorContainer container = generator.createContainer(1, player);
        // Container slot 0 is the generator's fuel slot and slot 1 its battery slot.
        class_1735 fuel = container.field_7761.get(0);
        class_1735 batterySlot = container.field_7761.get(1);
        assertTrue(batterySlot.method_7680(Host.stack("underpowered:battery", 1)));
        assertFalse(batterySlot.method_7680(Host.stack("minecraft:coal", 1)));
        assertTrue(fuel.method_7680(Host.stack("minecraft:coal", 1)));
        assertFalse(fuel.method_7680(Host.stack("minecraft:iron_ingot", 1)));
        assertTrue(fuel.method_7680(Host.stack("minecraft:bucket", 1)));
        // An empty bucket still fits the fuel slot, but only one at a time.
        assertEquals(1, fuel.method_7676(Host.stack("minecraft:bucket", 1)));
    }
}
