package net.minecraft;

/** Stand-in for Minecraft 1.15's LiteralText. */
public class class_2585 extends class_2561 {
    private final String text;

    public class_2585(String text) {
        this.text = text;
    }

    @Override
    public String method_10851() {
        return text;
    }
}
