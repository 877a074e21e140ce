package team.reborn.energy;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;

/**
 * Replacement for the Energy API's EnergyHandler: reads and moves the energy of a storage, seen
 * from one side, or of a stack, whose charge is the int "energy" in its tag.
 */
public class EnergyHandler {
    private final Object target;
    private final EnergySide side;

    EnergyHandler(Object target, EnergySide side) {
        this.target = target;
        this.side = side;
    }

    public EnergyHandler side(class_2350 direction) {
        return new EnergyHandler(target, EnergySide.fromMinecraft(direction));
    }

    public double getEnergy() {
        if (target instanceof EnergyStorage) {
            return ((EnergyStorage) target).getStored(side);
        }
        class_2487 tag = ((class_1799) target).method_7969();
        return tag == null ? 0 : tag.method_10550("energy");
    }

    public double getMaxStored() {
        return target instanceof EnergyStorage ? ((EnergyStorage) target).getMaxStoredPower() : holder().getMaxStoredPower();
    }

    public double getMaxInput() {
        return target instanceof EnergyStorage ? ((EnergyStorage) target).getMaxInput(side) : holder().getTier().getMaxInput();
    }

    public double getMaxOutput() {
        return target instanceof EnergyStorage ? ((EnergyStorage) target).getMaxOutput(side) : holder().getTier().getMaxOutput();
    }

    /** Takes in at most amount, the max input and the free room; returns what was taken. */
    public double insert(double amount) {
        double inserted = Math.max(0, Math.min(amount, Math.min(getMaxInput(), getMaxStored() - getEnergy())));
        set(getEnergy() + inserted);
        return inserted;
    }

    /** Gives out at most amount, the max output and the charge; returns what was given. */
    public double extract(double amount) {
        double extracted = Math.max(0, Math.min(amount, Math.min(getMaxOutput(), getEnergy())));
        set(getEnergy() - extracted);
        return extracted;
    }

    public EnergyMovement into(EnergyHandler target) {
        return new EnergyMovement(this, target);
    }

    private EnergyHolder holder() {
        return (EnergyHolder) ((class_1799) target).method_7909();
    }

    private void set(double energy) {
        if (target instanceof EnergyStorage) {
            ((EnergyStorage) target).setStored(energy);
            return;
        }
        class_1799 stack = (class_1799) target;
        if (!stack.method_7985()) {
            stack.method_7980(new class_2487());
        }
        stack.method_7969().method_10569("energy", (int) energy);
    }
}
