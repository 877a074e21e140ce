package net.minecraft;

/** Stand-in for Minecraft 1.15's PlayerEntity: an inventory and the container it has open. */
public class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661();
    public class_1703 field_7512;

    public class_1657(class_1937 world) {
        super(world);
    }
}
