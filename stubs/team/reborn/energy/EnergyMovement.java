package team.reborn.energy;

/** Replacement for the Energy API's EnergyMovement: energy from one handler into another. */
public class EnergyMovement {
    private final EnergyHandler source;
    private final EnergyHandler target;

    EnergyMovement(EnergyHandler source, EnergyHandler target) {
        this.source = source;
        this.target = target;
    }

    /** Moves as much as the source can give and the target take; returns the amount moved. */
    public double move() {
        double amount = Math.min(Math.min(source.getMaxOutput(), source.getEnergy()),
                Math.min(target.getMaxInput(), target.getMaxStored() - target.getEnergy()));
        return amount <= 0 ? 0 : target.insert(source.extract(amount));
    }
}
