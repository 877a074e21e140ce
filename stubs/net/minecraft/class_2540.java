package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Stand-in for Minecraft 1.15's PacketByteBuf: bytes written by one side and read by another. */
public class class_2540 {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream output = new DataOutputStream(bytes);
    private DataInputStream input;

    public class_2540 method_10807(class_2338 pos) {
        try {
            // Writes three 4-byte ints, where the game packs the position into one 8-byte long.
            output.writeInt(pos.method_10263());
            output.writeInt(pos.method_10264());
            output.writeInt(pos.method_10260());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return this;
    }

    public class_2338 method_10811() {
        try {
            // Reads a snapshot of the bytes taken at the first read, so later writes are never
            // read, unlike the game's buffer.
            if (input == null) {
                input = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            }
            return new class_2338(input.readInt(), input.readInt(), input.readInt());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /** A buffer holding the same bytes, read from the start. */
    public class_2540 copy() {
        class_2540 copy = new class_2540();
        copy.bytes.write(bytes.toByteArray(), 0, bytes.size());
        return copy;
    }
}
