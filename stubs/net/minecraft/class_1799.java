package net.minecraft;

/** Stand-in for Minecraft 1.15's ItemStack: an item, a count and an optional tag. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 tag;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        this.count += amount;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public int method_7914() {
        return method_7909().method_7882();
    }

    /** Takes up to amount items off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_7972();
        split.method_7939(taken);
        method_7934(taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.tag = tag == null ? null : tag.method_10553();
        return copy;
    }

    public boolean method_7985() {
        return tag != null;
    }

    public class_2487 method_7969() {
        return tag;
    }

    public void method_7980(class_2487 tag) {
        this.tag = tag;
    }

    /** Whether the other stack holds the same item. */
    public boolean method_7929(class_1799 other) {
        return !other.method_7960() && method_7909() == other.method_7909();
    }

    public static boolean method_7975(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) {
            return left.method_7960() && right.method_7960();
        }
        return left.tag == null ? right.tag == null : left.tag.equals(right.tag);
    }

    public class_2487 method_7953(class_2487 target) {
        target.method_10582("id", class_2378.field_11142.method_10221(method_7909()).toString());
        // Count is written through method_10569, while Minecraft stores a stack's count as a byte.
        target.method_10569("Count", method_7947());
        if (tag != null) {
            target.method_10566("tag", tag.method_10553());
        }
        return target;
    }

    public static class_1799 method_7915(class_2487 source) {
        // Count is read through method_10550, while Minecraft reads it back as a byte.
        class_1799 stack = new class_1799(class_2378.field_11142.method_10223(new class_2960(source.method_10558("id"))), source.method_10550("Count"));
        if (source.method_10545("tag")) {
            stack.tag = source.method_10562("tag").method_10553();
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_2378.field_11142.method_10221(method_7909());
    }
}
