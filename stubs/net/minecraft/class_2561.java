package net.minecraft;

/** Stand-in for Minecraft 1.15's Text: a string with a style. */
public abstract class class_2561 {
    private class_2583 style = new class_2583();

    /** The plain string. */
    public abstract String method_10851();

    /** The string behind its style's formatting code. */
    public String method_10863() {
        return (style.method_10973() == null ? "" : style.method_10973().toString()) + method_10851();
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}
