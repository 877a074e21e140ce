package net.minecraft;

/** Stand-in for Minecraft 1.15's BucketItem: the empty bucket and the filled ones. */
public class class_1755 extends class_1792 {
    public class_1755(class_1793 settings) {
        super(settings);
    }
}
