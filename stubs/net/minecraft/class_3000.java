package net.minecraft;

/** Stand-in for Minecraft 1.15's Tickable: a block entity the world ticks. */
public interface class_3000 {
    void method_16896();
}
