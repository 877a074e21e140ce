package team.reborn.energy;

/** Replacement for the Energy API's EnergyTier: the energy a storage moves in or out per call. */
public enum EnergyTier {
    LOW(32, 32),
    MEDIUM(128, 128),
    HIGH(512, 512);

    private final int maxInput;
    private final int maxOutput;

    EnergyTier(int maxInput, int maxOutput) {
        this.maxInput = maxInput;
        this.maxOutput = maxOutput;
    }

    public int getMaxInput() {
        return maxInput;
    }

    public int getMaxOutput() {
        return maxOutput;
    }
}
