package net.minecraft;

/** Stand-in for Minecraft 1.15's IWorld: a world as blocks see it on neighbour updates. */
public interface class_1936 extends class_1922 {
}
