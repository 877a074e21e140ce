package net.minecraft;

/** Stand-in for Minecraft 1.15's Material: what a block is made of. */
public class class_3614 {
    public static final class_3614 field_15953 = new class_3614();
    public static final class_3614 field_15959 = new class_3614();

    /** Stand-in for Material.Builder; method_15813 finishes the material. */
    public static class class_3615 {
        public class_3615(class_3620 color) {
        }

        public class_3614 method_15813() {
            return new class_3614();
        }
    }
}
