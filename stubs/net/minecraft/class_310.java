package net.minecraft;

/**
 * Stand-in for Minecraft 1.15's MinecraftClient: its texture manager and current screen, in a
 * window 427 by 240 scaled pixels.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_465<?> field_1755;

    private final class_1060 textureManager = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public void method_1507(class_465<?> screen) {
        screen.init(427, 240);
        field_1755 = screen;
    }
}
