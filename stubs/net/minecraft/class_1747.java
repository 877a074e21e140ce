package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.15's BlockItem: the item of a block, which places it. */
public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    static class_1792 of(class_2248 block) {
        return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162);
    }

    public class_2248 method_7711() {
        return block;
    }

    /**
     * Places the block as a player does: the state from method_9605, set in the world, then the
     * block's method_9567 with the placer; one item of the stack is used.
     */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null) {
            return class_1269.field_5811;
        }
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        world.method_8652(pos, state, 11);
        block.method_9567(world, pos, world.method_8320(pos), context.method_8036(), context.method_8041());
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
