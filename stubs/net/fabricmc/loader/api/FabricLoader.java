/*
 * Lists only the fabric.mod.json files on the class path, so unlike Fabric Loader it has no
 * built-in mods such as minecraft or java.
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path, and their
 * entrypoints are made from the class names those files list.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private List<ModContainer> mods;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public synchronized Collection<ModContainer> getAllMods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
                while (files.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        Map<String, List<String>> entrypoints = new HashMap<>();
                        if (json.has("entrypoints")) {
                            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                                List<String> classes = new ArrayList<>();
                                // Each entrypoint must be a plain class-name string; Fabric Loader
                                // also accepts objects with a value field, on which getAsString
                                // throws here.
                                entry.getValue().getAsJsonArray().forEach(name -> classes.add(name.getAsString()));
                                entrypoints.put(entry.getKey(), classes);
                            }
                        }
                        mods.add(new ModContainer(new ModMetadata(json.get("id").getAsString(),
                                new Version(json.get("version").getAsString())), entrypoints));
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return mods;
    }

    /** New instances of the classes every mod lists under key, as the host calls them. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (ModContainer mod : getAllMods()) {
            for (String className : mod.entrypoints.getOrDefault(key, new ArrayList<>())) {
                try {
                    instances.add(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, exception);
                }
            }
        }
        return instances;
    }
}
