/*
 * Lists three energy modes a machine can take: DISABLED, USING, GENERATING.
 */
package com.bravovio.underpowered.utils;

public enum MachineEnergyMode {
    DISABLED, USING, GENERATING;
}
