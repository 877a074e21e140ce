/*
 * Lists three unobtainium modes a machine can take: DISABLED, USING, GENERATING.
 */
package com.bravovio.underpowered.utils;

public enum MachineUnobtainiumMode {
    DISABLED, USING, GENERATING;
}
