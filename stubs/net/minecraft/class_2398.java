package net.minecraft;

/** Stand-in for Minecraft 1.15's ParticleTypes; each instance is one particle type. */
public class class_2398 {
    public static final class_2398 field_11251 = new class_2398();
}
