/*
 * Base for machines that hold general item slots plus optional energy and unobtainium stores, each
 * enabled or disabled by its mode. The slots after the first inventorySize hold the store items:
 * energy input and output first when energy is enabled, then unobtainium input and output. On each
 * method_16896 call outside the early-return case, energy and unobtainium move between the store
 * and the item in the matching input slot, and a finished item moves to the empty output slot.
 * propertyDelegate exposes progress, totalProgress and the enabled stores as 16-bit halves, and
 * method_11014/method_11007 keep the same values under fixed keys.
 */
package com.bravovio.underpowered.blockentity;

import com.bravovio.underpowered.blocks.BaseMachineBlock;
import com.bravovio.underpowered.items.UnobtainiumContainerItem;
import com.bravovio.underpowered.utils.ImplementedInventory;
import com.bravovio.underpowered.utils.MachineEnergyMode;
import com.bravovio.underpowered.utils.MachineUnobtainiumMode;
import com.bravovio.underpowered.utils.UnobtainiumHandler;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3000;
import net.minecraft.class_3913;

import team.reborn.energy.Energy;
import team.reborn.energy.EnergyHandler;
import team.reborn.energy.EnergyHolder;
import team.reborn.energy.EnergySide;
import team.reborn.energy.EnergyStorage;
import team.reborn.energy.EnergyTier;

public abstract class BaseMachineBlockEntity extends class_2586 implements EnergyStorage, ImplementedInventory, class_1278, class_3000 {
    /**
     * Cap on unobtainium moved per method_16896 call, in either direction.
     */
    private static final int MAX_UNOBTAINIUM_TRANSFER = 4096;
    public final int inventorySize;
    /**
     * Holds inventorySize general slots followed by two slots per enabled store, so slot indexes
     * above inventorySize - 1 depend on both modes.
     */
    protected final class_2371<class_1799> items;
    protected final class_3913 propertyDelegate;
    public final int maxStoredEnergy;
    public final MachineEnergyMode energyMode;
    public final int maxStoredUnobtainium;
    public final MachineUnobtainiumMode unobtainiumMode;
    protected int energy = 0;
    protected int unobtainium = 0;
    /**
     * Saved under "burnTime", while totalProgress is saved under "totalBurnTime".
     */
    protected int progress = 0;
    protected int totalProgress = 0;

    public BaseMachineBlockEntity(class_2591 type, int maxStoredEnergy, MachineEnergyMode energyMode, int maxStoredUnobtainium, MachineUnobtainiumMode unobtainiumMode, int inventorySize) {
        super(type);
        this.maxStoredEnergy = maxStoredEnergy;
        this.energyMode = energyMode;
        this.maxStoredUnobtainium = maxStoredUnobtainium;
        this.unobtainiumMode = unobtainiumMode;
        this.inventorySize = inventorySize;
        // Example: inventorySize 3 with both stores enabled gives 7 slots: energy input 3, energy
        // output 4, unobtainium input 5 and output 6.
        this.items = class_2371.method_10213(inventorySize + (energyMode != MachineEnergyMode.DISABLED ? 2 : 0) + (unobtainiumMode != MachineUnobtainiumMode.DISABLED ? 2 : 0), class_1799.field_8037);

        // values are synced as 16-bit halves
        this.propertyDelegate = new class_3913() {
            @Override
            public int method_17390(int index) {
                // Index pairs are most then least significant half: 0-1 progress, 2-3
                // totalProgress, 4-5 energy, or unobtainium when energy is disabled, and 6-7
                // unobtainium only when both stores are enabled.
                switch (index) {
                    case 0:
                        return getMostSignificantBits(progress);
                    case 1:
                        return getLeastSignificantBits(progress);
                    case 2:
                        return getMostSignificantBits(totalProgress);
                    case 3:
                        return getLeastSignificantBits(totalProgress);
                    // With energy disabled, indexes 4-5 carry unobtainium, so the layout stays
                    // packed with no unused pair.
                    case 4:
                        if (energyMode != MachineEnergyMode.DISABLED) {
                            return getMostSignificantBits(energy);
                        } else if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            return getMostSignificantBits(unobtainium);
                        } else return 0;
                    case 5:
                        if (energyMode != MachineEnergyMode.DISABLED) {
                            return getLeastSignificantBits(energy);
                        } else if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            return getLeastSignificantBits(unobtainium);
                        } else return 0;
                    case 6:
                        if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            return getMostSignificantBits(unobtainium);
                        } else return 0;
                    case 7:
                        if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            return getLeastSignificantBits(unobtainium);
                        } else return 0;
                    default:
                        return 0;
                }
            }

            // Each call replaces one half and rebuilds the whole int from the other half already
            // held, so the two halves of a value can arrive in either order.
            public void method_17391(int index, int value) {
                switch (index) {
                    case 0:
                        progress = setMostSignificantBits(progress, value);
                        break;
                    case 1:
                        progress = setLeastSignificantBits(progress, value);
                        break;
                    case 2:
                        totalProgress = setMostSignificantBits(totalProgress, value);
                        break;
                    case 3:
                        totalProgress = setLeastSignificantBits(totalProgress, value);
                        break;
                    case 4:
                        if (energyMode != MachineEnergyMode.DISABLED) {
                            energy = setMostSignificantBits(energy, value);
                        } else if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            unobtainium = setMostSignificantBits(unobtainium, value);
                        }
                        break;
                    case 5:
                        if (energyMode != MachineEnergyMode.DISABLED) {
                            energy = setLeastSignificantBits(energy, value);
                        } else if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            unobtainium = setLeastSignificantBits(unobtainium, value);
                        }
                        break;
                    case 6:
                        if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            unobtainium = setMostSignificantBits(unobtainium, value);
                        }
                        break;
                    case 7:
                        if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                            unobtainium = setLeastSignificantBits(unobtainium, value);
                        }
                        break;
                }
            }

            // Count is 4, 6 or 8 and matches the indexes that method_17390 fills.
            public int method_17389() {
                return 4 + (energyMode != MachineEnergyMode.DISABLED ? 2 : 0) + (unobtainiumMode != MachineUnobtainiumMode.DISABLED ? 2 : 0);
            }
        };
    }

    /**
     * Halves are taken from value + 1, not value; for example 65535 becomes 65536, giving most 1
     * and least 0, and -1 becomes 0 in both halves.
     */
    private int getMostSignificantBits(int value) {
        return ((value + 1) >> 16) & 0xffff;
    }

    private int getLeastSignificantBits(int value) {
        return (value + 1) & 0xffff;
    }

    /**
     * Rebuilds (bits << 16) plus the current low half of value + 1, then subtracts 1; for example
     * setMostSignificantBits(0, 1) gives 65536, and setLeastSignificantBits(65536, 0) then gives
     * 65535.
     */
    private int setMostSignificantBits(int value, int bits) {
        return ((bits & 0xffff) << 16) + getLeastSignificantBits(value) - 1;
    }

    private int setLeastSignificantBits(int value, int bits) {
        return (getMostSignificantBits(value) << 16) + (bits & 0xffff) - 1;
    }

    public void method_5431() {
        super.method_5431();
    }

    public class_2371<class_1799> getItems() {
        return this.items;
    }

    /**
     * field_11033 exposes the output slots, field_11036 the input slots, and every other side the
     * general slots 0 to inventorySize - 1.
     */
    public int[] method_5494(class_2350 side) {
        if (side == class_2350.field_11033) {
            if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                // When only one store is enabled, its output slot is inventorySize + 1 and its
                // input slot is inventorySize, whichever store it is.
                return new int[]{inventorySize + 1, inventorySize + 3};
            } else if (energyMode == MachineEnergyMode.DISABLED && unobtainiumMode == MachineUnobtainiumMode.DISABLED) {
                return new int[0];
            } else return new int[]{inventorySize + 1};
        } else if (side == class_2350.field_11036) {
            if (energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
                return new int[]{inventorySize, inventorySize + 2};
            } else if (energyMode == MachineEnergyMode.DISABLED && unobtainiumMode == MachineUnobtainiumMode.DISABLED) {
                return new int[0];
            } else return new int[]{inventorySize};
        } else {
            final int[] result = new int[this.inventorySize];
            for (int i = 0; i < inventorySize; i++) {
                result[i] = i;
            }
            return result;
        }
    }

    public boolean method_5492(int slot, class_1799 stack, class_2350 side) {
        if (side == class_2350.field_11036) {
            // Insertion is allowed only from field_11036 and only into an input slot of an enabled
            // store.
            return (slot == inventorySize && energyMode != MachineEnergyMode.DISABLED) || (slot == inventorySize && unobtainiumMode != MachineUnobtainiumMode.DISABLED) || (slot == inventorySize + 2 && energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED);
        } else {
            return false;
        }
    }

    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        if (side == class_2350.field_11033) {
            // Extraction is allowed only from field_11033 and only from an output slot of an
            // enabled store.
            return (slot == inventorySize + 1 && energyMode != MachineEnergyMode.DISABLED) || (slot == inventorySize + 1 && unobtainiumMode != MachineUnobtainiumMode.DISABLED) || (slot == inventorySize + 3 && energyMode != MachineEnergyMode.DISABLED && unobtainiumMode != MachineUnobtainiumMode.DISABLED);
        } else {
            return false;
        }
    }

    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        class_1262.method_5429(tag, this.items);
        // A disabled store keeps its field value, so a tag from a machine with other modes can't
        // set it.
        if(energyMode != MachineEnergyMode.DISABLED) {
            this.energy = tag.method_10550("energy");
        }
        if(unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            this.unobtainium = tag.method_10550("unobtainium");
        }
        this.progress = tag.method_10550("burnTime");
        this.totalProgress = tag.method_10550("totalBurnTime");
    }

    public class_2487 method_11007(class_2487 tag) {
        // Keys are written only for enabled stores, matching what method_11014 reads back.
        if(energyMode != MachineEnergyMode.DISABLED) {
            tag.method_10569("energy", this.energy);
        }
        if(unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            tag.method_10569("unobtainium", this.unobtainium);
        }
        tag.method_10569("burnTime", this.progress);
        tag.method_10569("totalBurnTime", this.totalProgress);
        class_1262.method_5426(tag, this.items);
        return super.method_11007(tag);
    }

    /**
     * With energy disabled, these getters return field_8037 and the setters do nothing, so
     * method_16896 never touches a slot that doesn't exist.
     */
    private class_1799 getEnergyItemInput() {
        return energyMode != MachineEnergyMode.DISABLED ? this.items.get(inventorySize) : class_1799.field_8037;
    }

    private void setEnergyItemInput(class_1799 itemStack) {
        if (energyMode != MachineEnergyMode.DISABLED) {
            this.items.set(inventorySize, itemStack);
        }
    }

    private class_1799 getEnergyItemOutput() {
        return energyMode != MachineEnergyMode.DISABLED ? this.items.get(inventorySize + 1) : class_1799.field_8037;
    }

    private void setEnergyItemOutput(class_1799 itemStack) {
        if (energyMode != MachineEnergyMode.DISABLED) {
            this.items.set(inventorySize + 1, itemStack);
        }
    }

    private class_1799 getUnobtainiumItemInput() {
        // The unobtainium input moves up by two slots when energy slots come before it.
        return unobtainiumMode != MachineUnobtainiumMode.DISABLED ? this.items.get(inventorySize + (energyMode != MachineEnergyMode.DISABLED ? 2 : 0)) : class_1799.field_8037;
    }

    private void setUnobtainiumItemInput(class_1799 itemStack) {
        if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            this.items.set(inventorySize + (energyMode != MachineEnergyMode.DISABLED ? 2 : 0), itemStack);
        }
    }

    private class_1799 getUnobtainiumItemOutput() {
        return unobtainiumMode != MachineUnobtainiumMode.DISABLED ? this.items.get(inventorySize + (energyMode != MachineEnergyMode.DISABLED ? 3 : 1)) : class_1799.field_8037;
    }

    private void setUnobtainiumItemOutput(class_1799 itemStack) {
        if (unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            this.items.set(inventorySize + (energyMode != MachineEnergyMode.DISABLED ? 3 : 1), itemStack);
        }
    }

    @Override
    public void method_16896() {
        // The return happens only when field_11863 is non-null and its field_9236 is true; a null
        // field_11863 doesn't stop the transfer.
        if (field_11863 != null && field_11863.field_9236) return;

        if(energyMode != MachineEnergyMode.DISABLED) {
            final class_1799 energyStack = this.getEnergyItemInput();
            if (energyStack.method_7909() instanceof EnergyHolder) {
                EnergyHandler energyHandler = Energy.of(energyStack);

                boolean isDone;
                if (energyMode == MachineEnergyMode.USING) {
                    // Taken from the smallest of the free space, the tier max input, the item's
                    // max output and the item's energy, never below 0; for example maxStoredEnergy
                    // 10000 with energy 9990 caps it at 10.
                    final int toExtract = Math.max(0, Math.min(Math.min(maxStoredEnergy - energy, Math.min(getTier().getMaxInput(), (int) energyHandler.getMaxOutput())), (int) energyHandler.getEnergy()));
                    if (toExtract > 0) {
                        final int extracted = (int) energyHandler.extract(toExtract);
                        energy += extracted;
                    }
                    // USING is done once the item is empty, and any non-USING mode is done once
                    // the item is full.
                    isDone = (int)energyHandler.getEnergy() <= 0;
                } else {
                    // Any enabled mode other than USING pushes energy into the item, bounded by
                    // the stored energy, the tier max output, the item's max input and its free
                    // space.
                    final int toInsert = Math.max(0, Math.min(Math.min(energy, Math.min(getTier().getMaxOutput(), (int) energyHandler.getMaxInput())), (int) (energyHandler.getMaxStored() - energyHandler.getEnergy())));
                    final int inserted = (int) energyHandler.insert(toInsert);
                    energy -= inserted;
                    isDone = (int)energyHandler.getEnergy() >= (int)energyHandler.getMaxStored();
                }

                // A done item stays in the input slot while the output slot is occupied, so it is
                // retried on later calls.
                if (isDone && this.getEnergyItemOutput().method_7960()) {
                    this.setEnergyItemOutput(this.getEnergyItemInput());
                    this.setEnergyItemInput(class_1799.field_8037);
                }
            }
        }

        if(unobtainiumMode != MachineUnobtainiumMode.DISABLED) {
            final class_1799 unobtainiumStack = this.getUnobtainiumItemInput();
            if (unobtainiumStack.method_7909() instanceof UnobtainiumContainerItem) {
                UnobtainiumHandler unobtainiumHandler = UnobtainiumHandler.of(unobtainiumStack);
                boolean isDone;
                if (unobtainiumMode == MachineUnobtainiumMode.USING) {
                    // Example: maxStoredUnobtainium 10000, unobtainium 9000 and an item holding
                    // 5000 moves min(1000, 4096, 5000) = 1000.
                    final int extracted = Math.max(0, Math.min(Math.min(maxStoredUnobtainium - unobtainium, MAX_UNOBTAINIUM_TRANSFER), unobtainiumHandler.getUnobtainium()));
                    unobtainium += extracted;
                    unobtainiumHandler.setUnobtainium(unobtainiumHandler.getUnobtainium() - extracted);
                    isDone = unobtainiumHandler.getUnobtainium() <= 0;
                } else {
                    // Bounded by the stored unobtainium, the 4096 cap and the item's free
                    // capacity.
                    final int inserted = Math.max(0, Math.min(Math.min(unobtainium, MAX_UNOBTAINIUM_TRANSFER), unobtainiumHandler.getMaxUnobtainium() - unobtainiumHandler.getUnobtainium()));
                    unobtainium -= inserted;
                    unobtainiumHandler.setUnobtainium(unobtainiumHandler.getUnobtainium() + inserted);
                    isDone = unobtainiumHandler.getUnobtainium() >= unobtainiumHandler.getMaxUnobtainium();
                }
                if (isDone && this.getUnobtainiumItemOutput().method_7960()) {
                    this.setUnobtainiumItemOutput(this.getUnobtainiumItemInput());
                    this.setUnobtainiumItemInput(class_1799.field_8037);
                }
            }
        }
    }

    /**
     * Active needs progress above 0 and, for each store, either a disabled mode, room to fill
     * while GENERATING, or content while USING. This dereferences field_11863 without a null
     * check.
     */
    protected void updateActiveState() {
        boolean active = progress > 0 && (energyMode == MachineEnergyMode.DISABLED || (energyMode == MachineEnergyMode.GENERATING && energy < maxStoredEnergy) || (energyMode == MachineEnergyMode.USING && energy > 0)) &&
                (unobtainiumMode == MachineUnobtainiumMode.DISABLED || (unobtainiumMode == MachineUnobtainiumMode.GENERATING && unobtainium < maxStoredUnobtainium) || (unobtainiumMode == MachineUnobtainiumMode.USING && unobtainium > 0));
        // Writes the result into BaseMachineBlock.ACTIVE on the state at field_11867, using flag
        // 3.
        field_11863.method_8652(field_11867, field_11863.method_8320(field_11867).method_11657(BaseMachineBlock.ACTIVE, active), 3);
        method_5431();
    }

    @Override
    public double getMaxInput(EnergySide side) {
        // GENERATING refuses input and USING refuses output, while DISABLED reports the tier
        // limits both ways.
        return this.energyMode == MachineEnergyMode.GENERATING ? 0 : getTier().getMaxInput();
    }

    @Override
    public double getMaxOutput(EnergySide side) {
        return this.energyMode == MachineEnergyMode.USING ? 0 : getTier().getMaxOutput();
    }

    @Override
    public double getStored(EnergySide energySide) {
        return this.energy;
    }

    @Override
    public void setStored(double v) {
        // The cast drops any fractional part of v.
        this.energy = (int)v;
        method_5431();
    }

    @Override
    public double getMaxStoredPower() {
        return maxStoredEnergy;
    }

    @Override
    public EnergyTier getTier() {
        // Every machine here reports EnergyTier.LOW, which also caps the per-call transfers in
        // method_16896.
        return EnergyTier.LOW;
    }
}
