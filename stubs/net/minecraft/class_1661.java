package net.minecraft;

/** Stand-in for Minecraft 1.15's PlayerInventory: 36 slots, the hotbar first. */
public class class_1661 extends class_1277 {
    public class_1661() {
        super(36);
    }
}
