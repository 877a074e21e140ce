package net.minecraft;

/** Stand-in for Minecraft 1.15's EntityContext: who asks for a shape; the stand-in's shapes do not depend on it. */
public interface class_3726 {
}
