/*
 * Cooks items with energy: slot 0 holds input, slot 2 holds the single item being cooked and slot
 * 1 collects results. Each call of method_16896 counts progress down by one for 5 energy. At 0, a
 * slot 2 item is matched to a class_3956.field_17546 recipe and its result moved into slot 1.
 * Then, if slot 2 is empty, one item from slot 0 is moved there and progress is set from its
 * recipe. The one-slot smeltingInventory is the query input for both lookups.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.UnderpoweredMod;
import com.bravovio.underpowered.container.ElectricFurnaceContainer;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;

import java.util.Optional;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_3861;
import net.minecraft.class_3956;

public class ElectricFurnaceBlockEntity extends BaseMachineBlockEntity {
    private final static int MAX_STORED_ENERGY = 16000,
            INVENTORY_SIZE = 3,
            ENERGY_PER_TICK = 5;
    /**
     * A cook time of 200 becomes 100 calls, costing 500 energy in all.
     */
    private final static double COOK_TIME_MODIFIER = 1/2D;

    /**
     * Scratch inventory reused and overwritten before each recipe lookup.
     */
    private final class_1277 smeltingInventory = new class_1277(1);

    public ElectricFurnaceBlockEntity() {
        super(UnderpoweredMod.ELECTRIC_FURNACE_BE, MAX_STORED_ENERGY, MachineEnergyMode.USING, 0, MachineUnobtainiumMode.DISABLED, INVENTORY_SIZE);
    }

    public ElectricFurnaceContainer createContainer(int syncId, class_1657 player) {
        return new ElectricFurnaceContainer(syncId, player, this, propertyDelegate);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Only slot 0 is allowed here, and only from field_11036; other cases go to the
        // superclass.
        if (dir == class_2350.field_11036 && slot == 0) {
            return true;
        }
        return super.method_5492(slot, stack, dir);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Slot 1 is allowed from field_11033; other cases go to the superclass.
        if (dir == class_2350.field_11033 && slot == 1) {
            return true;
        }
        return super.method_5493(slot, stack, dir);
    }

    @Override
    public void method_16896() {
        super.method_16896();

        if (this.field_11863 != null && this.field_11863.field_9236) return;

        if (this.progress > 0 && this.energy >= ENERGY_PER_TICK) {
            this.progress--;
            this.energy -= ENERGY_PER_TICK;
            if (this.progress == 0) {
                updateActiveState();
            }
            method_5431();
        }

        // Checked after the countdown, so an item that reaches 0 in this call is finished in the
        // same call.
        if (this.progress == 0) {
            class_1799 finished = this.items.get(2);
            if (!finished.method_7960()) {
                smeltingInventory.method_5447(0, finished);
                // If no recipe matches now or slot 1 cannot take the result, the item stays in
                // slot 2 and blocks new input.
                Optional<class_3861> recipe = this.field_11863.method_8433().method_8132(class_3956.field_17546, smeltingInventory, this.field_11863);
                if (recipe.isPresent()){
                    class_1799 result = recipe.get().method_8116(smeltingInventory);
                    class_1799 output = this.items.get(1);
                    if (output.method_7960()) {
                        this.items.set(1, result);
                        this.items.set(2, class_1799.field_8037);
                        progress = 0;
                        totalProgress = 0;
                        method_5431();
                    } else if (result.method_7929(output) && class_1799.method_7975(result, output) && (output.method_7947() + result.method_7947()) <= output.method_7914()) {
                        output.method_7933(result.method_7947());
                        this.items.set(1, output);
                        this.items.set(2, class_1799.field_8037);
                        this.progress = 0;
                        this.totalProgress = 0;
                        method_5431();
                    }
                }
            }

            // Starting needs only energy above 0; the cost is drawn 5 at a time during the
            // countdown, which stalls when energy runs out.
            if (this.items.get(2).method_7960() && this.energy > 0) {
                class_1799 input = this.items.get(0);
                if (!input.method_7960()) {
                    smeltingInventory.method_5447(0, input);
                    Optional<class_3861> recipe = this.field_11863.method_8433().method_8132(class_3956.field_17546, smeltingInventory, this.field_11863);
                    if (recipe.isPresent()) {
                        // the recipe's cook time is scaled by COOK_TIME_MODIFIER
                        this.totalProgress = (int) (recipe.get().method_8167() * COOK_TIME_MODIFIER);
                        // The int cast truncates, so a cook time of 1 gives 0 and the item
                        // finishes on the next call.
                        this.progress = this.totalProgress;
                        class_1799 toCook = input.method_7972();
                        // Only one item goes into slot 2; the rest stays in slot 0.
                        toCook.method_7939(1);
                        input.method_7934(1);
                        if (input.method_7947() == 0) {
                            input = class_1799.field_8037;
                        }
                        this.items.set(0, input);
                        this.items.set(2, toCook);
                        method_5431();
                        updateActiveState();
                    }
                }
            }
        }
    }
}
