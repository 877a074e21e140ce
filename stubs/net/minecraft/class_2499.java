package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft 1.15's ListTag, holding compound tags. */
public class class_2499 extends ArrayList<class_2487> {
    public class_2499 method_10612() {
        class_2499 copy = new class_2499();
        forEach(compound -> copy.add(compound.method_10553()));
        return copy;
    }
}
