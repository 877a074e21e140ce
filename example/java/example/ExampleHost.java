package example;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.server.MinecraftServer;

import team.reborn.energy.Energy;

/**
 * The host's part, done on the stand-ins in stubs/: the loader starts the mod, a server starts, and
 * a player powers an electric furnace from a generator and opens its screen. Usage: ExampleHost
 * [run directory], by default run/.
 */
public class ExampleHost {
    public static void main(String[] args) throws IOException {
        // 1. The loader reads fabric.mod.json and calls the entrypoints it names.
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            System.out.println("Mod: " + mod.getMetadata().getId() + "@" + mod.getMetadata().getVersion().getFriendlyString());
        }
        for (ModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            System.out.println("main entrypoint: " + entrypoint.getClass().getName());
            entrypoint.onInitialize();
        }
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            System.out.println("client entrypoint: " + entrypoint.getClass().getName());
            entrypoint.onInitializeClient();
        }

        // 2. A server starts in the run directory; the mod's registry builds its values or reads them.
        File runDirectory = new File(args.length > 0 ? args[0] : "run");
        runDirectory.mkdirs();
        File cache = new File(runDirectory, "underpowered/unobtainium_values_cache.json");
        boolean cached = cache.isFile();
        MinecraftServer server = new MinecraftServer(runDirectory);
        server.start();
        try (Reader reader = new FileReader(cache)) {
            System.out.println("Unobtainium values: " + JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("items").size()
                    + (cached ? ", from the cache of an earlier start" : ", built at this start"));
        }

        // 3. A player places a generator, a cable and an electric furnace in a row and fills them.
        class_1937 world = server.world;
        class_1657 player = new class_1657(world);
        String[] row = {"generator", "cable", "electric_furnace"};
        for (int x = 0; x < row.length; x++) {
            class_1747 item = (class_1747) class_2378.field_11142.method_10223(new class_2960("underpowered", row[x]));
            item.method_7712(new class_1750(world, player, new class_1799(item), new class_2338(x, 0, 0)));
        }
        class_2338 generator = new class_2338(0, 0, 0);
        class_2338 furnace = new class_2338(2, 0, 0);
        class_1263 furnaceInventory = (class_1263) world.method_8321(furnace);
        ((class_1263) world.method_8321(generator)).method_5447(0, new class_1799(item("coal"), 1));
        furnaceInventory.method_5447(0, new class_1799(item("iron_ore"), 2));

        int ticks = 0;
        while (furnaceInventory.method_5438(1).method_7947() < 2 && ticks < 2000) {
            world.tick();
            ticks++;
        }
        System.out.println("After " + ticks + " ticks:");
        System.out.println("  generator energy: " + (int) Energy.of(world.method_8321(generator)).getEnergy());
        System.out.println("  furnace energy:   " + (int) Energy.of(world.method_8321(furnace)).getEnergy());
        System.out.println("  furnace output:   " + furnaceInventory.method_5438(1));

        // 4. The player uses the furnace; the client renders its screen with the mouse on the energy bar.
        class_2680 state = world.method_8320(furnace);
        state.method_11614().method_9534(state, world, furnace, player, class_1268.field_5808, null);
        class_465<?> screen = class_310.method_1551().field_1755;
        screen.render(screen.field_2776 + 10, screen.field_2800 + 20, 0);
        System.out.println("Screen text: " + screen.font.drawn);
        System.out.println("Screen tooltips: " + screen.tooltips);
    }

    private static class_1792 item(String id) {
        return class_2378.field_11142.method_10223(new class_2960(id));
    }
}
