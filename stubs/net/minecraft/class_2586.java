package net.minecraft;

/**
 * Stand-in for Minecraft 1.15's BlockEntity: its type, world and position, saved as the type's id
 * and the position.
 */
public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected class_2338 field_11867;

    public class_2586(class_2591<?> type) {
        this.type = type;
    }

    public void method_11014(class_2487 tag) {
        this.field_11867 = new class_2338(tag.method_10550("x"), tag.method_10550("y"), tag.method_10550("z"));
    }

    public class_2487 method_11007(class_2487 tag) {
        class_2960 id = class_2378.field_11137.method_10221(type);
        if (id == null) {
            throw new IllegalStateException(getClass() + " is missing a mapping");
        }
        tag.method_10582("id", id.toString());
        tag.method_10569("x", field_11867.method_10263());
        tag.method_10569("y", field_11867.method_10264());
        tag.method_10569("z", field_11867.method_10260());
        return tag;
    }

    /** Marks the block entity changed; the stand-in saves nothing on its own. */
    public void method_5431() {
    }

    public class_2680 method_11010() {
        return field_11863.method_8320(field_11867);
    }
}
