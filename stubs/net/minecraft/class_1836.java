package net.minecraft;

/** Stand-in for Minecraft 1.15's TooltipContext (whether advanced tooltips are on). */
public interface class_1836 {
}
