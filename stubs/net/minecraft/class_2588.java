package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.15's TranslatableText: a key translated through the en_us.json lang
 * files on the class path, or the key itself where none has it. The stand-in's texts take no
 * arguments.
 */
public class class_2588 extends class_2561 {
    private static Map<String, String> language;

    private final String key;

    public class_2588(String key, Object... args) {
        this.key = key;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            class_3300 assets = new class_3300("assets");
            // Merges en_us.json from every namespace, in sorted id order, so a later file wins a
            // shared key; the game uses the chosen language instead.
            for (class_2960 id : assets.method_14488("lang", name -> name.equals("en_us.json"))) {
                try (class_3298 resource = assets.method_14486(id);
                     Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        language.put(entry.getKey(), entry.getValue().getAsString());
                    }
                } catch (IOException exception) {
                    throw new UncheckedIOException(exception);
                }
            }
        }
        return language;
    }

    @Override
    public String method_10851() {
        return language().getOrDefault(key, key);
    }
}
