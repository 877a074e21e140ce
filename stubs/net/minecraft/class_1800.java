package net.minecraft;

/** Stand-in for Minecraft 1.15's ItemPropertyGetter: a model property read from a stack. */
public interface class_1800 {
    float call(class_1799 stack, class_1937 world, class_1309 entity);
}
