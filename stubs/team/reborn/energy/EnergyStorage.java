package team.reborn.energy;

/** Replacement for the Energy API's EnergyStorage: a block entity that stores energy. */
public interface EnergyStorage {
    double getStored(EnergySide side);

    void setStored(double amount);

    double getMaxStoredPower();

    EnergyTier getTier();

    double getMaxInput(EnergySide side);

    double getMaxOutput(EnergySide side);
}
