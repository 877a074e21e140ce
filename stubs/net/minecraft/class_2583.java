package net.minecraft;

/** Stand-in for Minecraft 1.15's Style: a text's color. */
public class class_2583 {
    private class_124 color;

    public class_2583 method_10977(class_124 color) {
        this.color = color;
        return this;
    }

    public class_124 method_10973() {
        return color;
    }
}
