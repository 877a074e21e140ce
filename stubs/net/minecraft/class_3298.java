package net.minecraft;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Minecraft 1.15's Resource: one open resource file. */
public class class_3298 implements Closeable {
    private final InputStream input;

    class_3298(InputStream input) {
        this.input = input;
    }

    public InputStream method_14482() {
        return input;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
