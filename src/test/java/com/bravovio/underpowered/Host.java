package com.bravovio.underpowered;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Does the host's part for the tests: calls the mod's entrypoints once, as the game does, and
 * places blocks and ticks worlds as a player and the game do.
 */
public final class Host {
    /** A test item; the test data values it at 10000, more than two whole 4096 steps. */
    public static final class_1792 DENSE = class_2378.method_10230(class_2378.field_11142,
            new class_2960("underpowered_test:dense"), new class_1792(new class_1792.class_1793()));

    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            started = true;
        }
    }

    /** Starts the mod and a server in a new run directory, so the registry holds its values. */
    public static void startServer() throws IOException {
        start();
        new MinecraftServer(Files.createTempDirectory("run").toFile()).start();
    }

    /** A battery or unobtainium container stack holding amount under key, as one saved full. */
    public static class_1799 filled(String id, String key, int amount) {
        class_1799 stack = stack(id, 1);
        stack.method_7980(new class_2487());
        stack.method_7969().method_10569(key, amount);
        return stack;
    }

    public static class_1792 item(String id) {
        return class_2378.field_11142.method_10223(new class_2960(id));
    }

    public static class_1799 stack(String id, int count) {
        return new class_1799(item(id), count);
    }

    /** The player places the block item id at pos and gets the block entity placed there. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> T place(class_1657 player, String id, class_2338 pos) {
        class_1747 item = (class_1747) item(id);
        item.method_7712(new class_1750(player.field_6002, player, new class_1799(item), pos));
        return (T) player.field_6002.method_8321(pos);
    }

    /** The fill_state model property, read as the item renderer reads it. */
    public static float fillState(class_1799 stack) {
        return stack.method_7909().method_7868(new class_2960("underpowered", "fill_state")).call(stack, null, null);
    }

    /** The first tooltip line of the stack. */
    public static String tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        stack.method_7909().method_7851(stack, null, lines, null);
        return lines.get(0).method_10851();
    }

    public static void tick(class_1937 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    public static class_2487 save(class_2586 blockEntity) {
        return blockEntity.method_11007(new class_2487());
    }

    /** Loads a saved block entity with one int changed, as a world saved that way would. */
    public static void load(class_2586 blockEntity, String key, int value) {
        class_2487 tag = save(blockEntity);
        tag.method_10569(key, value);
        blockEntity.method_11014(tag);
    }
}
