package team.reborn.energy;

/** Replacement for the Energy API's EnergyHolder: an item whose stacks store energy at its tier's rates. */
public interface EnergyHolder {
    double getMaxStoredPower();

    EnergyTier getTier();
}
