package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.15's TextRenderer: records what it draws; every character is 6 pixels
 * wide.
 */
public class class_327 {
    public final List<String> drawn = new ArrayList<>();

    public int method_1729(String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + method_1727(text);
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
