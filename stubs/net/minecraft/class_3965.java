package net.minecraft;

/** Stand-in for Minecraft 1.15's BlockHitResult: where a use hit; no block here reads it. */
public class class_3965 {
}
