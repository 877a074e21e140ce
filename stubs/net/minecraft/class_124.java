package net.minecraft;

/** Stand-in for Minecraft 1.15's Formatting: a text color, written as its formatting code. */
public enum class_124 {
    field_1080('7');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
