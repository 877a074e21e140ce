/*
 * Checks the unobtainium registry end to end: a server start on a temporary run directory builds
 * item values from data resources and recipes and writes them to a JSON cache, and a later start
 * either reads that cache or rebuilds it. The helpers read and rewrite the cache with Gson between
 * starts, so a test can plant values or damage the file and then see which path the next start
 * took. The last two tests use UnobtainiumRecipe directly, without a server.
 */
package com.bravovio.underpowered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bravovio.underpowered.unobtainium.UnobtainiumRecipe;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1867;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3489;
import net.minecraft.class_3494;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Item values built at server start from the data resources and the recipes, and cached. */
class UnobtainiumRegistryTest {
    /**
     * JUnit gives each test a new empty directory here, so every test starts with no cache.
     */
    @TempDir
    File run;

    private File cacheFile() {
        return new File(run, "underpowered/unobtainium_values_cache.json");
    }

    /**
     * Parses the whole file; a missing file or malformed JSON throws here and fails the test.
     */
    private JsonObject cache() throws IOException {
        try (Reader reader = new FileReader(cacheFile())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void writeCache(String json) throws IOException {
        Files.write(cacheFile().toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static int value(UnobtainiumRegistry registry, String item) {
        return registry.getRegistryValue(Host.item(item));
    }

    @Test
    void serverStartBuildsValuesAndTheNextStartReadsTheCache() throws IOException {
        Host.start();
        new MinecraftServer(run).start();
        // The mod's shared instance: the second start is checked through this same object, so a
        // server start must update it in place.
        UnobtainiumRegistry registry = UnderpoweredMod.UNOBTAINIUM_REGISTRY;
        assertEquals(256, value(registry, "minecraft:iron_ore"));
        assertEquals(128, value(registry, "minecraft:coal"));
        assertEquals(256, value(registry, "minecraft:iron_ingot"));
        assertEquals(2304, value(registry, "minecraft:iron_block"));
        assertEquals(4, value(registry, "minecraft:stick"));
        // The coals tag gives charcoal 128, its recipe from a log 32: the lower value wins.
        assertEquals(32, value(registry, "minecraft:charcoal"));
        assertEquals(2304, cache().getAsJsonObject("items").get("minecraft:iron_block").getAsInt());

        // Registered only now, so no resource or recipe names it; a value of 7 on the second start
        // shows the cache was read.
        class_1792 cachedOnly = class_2378.method_10230(class_2378.field_11142, new class_2960("underpowered_test:cached_only"),
                new class_1792(new class_1792.class_1793()));
        JsonObject cache = cache();
        cache.getAsJsonObject("items").addProperty("underpowered_test:cached_only", 7);
        // The rewritten cache keeps the mod list the first start wrote, so it still counts as
        // current.
        writeCache(cache.toString());
        new MinecraftServer(run).start();
        assertEquals(7, registry.getRegistryValue(cachedOnly));
    }

    @Test
    void staleIncompleteOrBrokenCacheIsRebuilt() throws IOException {
        Host.start();
        new UnobtainiumRegistry().onServerStart(new MinecraftServer(run));
        // The mod list the fresh build wrote, reused below so two damaged caches match on mods and
        // differ only in their items.
        String mods = cache().get("_loaded-mods").getAsString();
        // Four caches to reject: another mod list, no mod list, JSON cut off mid-object, and a
        // value that is not a number; each plants iron_ore at 1.
        for (String stale : new String[]{
                "{\"_loaded-mods\": \"other@1.0\", \"items\": {\"minecraft:iron_ore\": 1}}",
                "{\"items\": {\"minecraft:iron_ore\": 1}}",
                "{\"_loaded-mods\": \"" + mods + "\", \"items\": {\"minecraft:iron_ore\": 1",
                "{\"_loaded-mods\": \"" + mods + "\", \"items\": {\"minecraft:iron_ore\": \"three\"}}"}) {
            writeCache(stale);
            UnobtainiumRegistry registry = new UnobtainiumRegistry();
            registry.onServerStart(new MinecraftServer(run));
            // 256, not the planted 1, shows a rebuild; the stale text is the failure message,
            // naming the case.
            assertEquals(256, value(registry, "minecraft:iron_ore"), stale);
            assertEquals(mods, cache().get("_loaded-mods").getAsString());
        }
    }

    @Test
    void resourcesAndRecipesFollowTheRules() throws IOException {
        Host.start();
        // Adds a class_3494 named underpowered_test:coal_then_unknown, holding coal then
        // lava_bucket, to class_3489.method_15106() before the start, so recipes can refer to it.
        class_3489.method_15106().add(new class_3494<>(new class_2960("underpowered_test:coal_then_unknown"),
                Arrays.asList(Host.item("minecraft:coal"), Host.item("minecraft:lava_bucket"))));
        // broken.json, word_value.json, no_output.json and unknown_type.json throw while read:
        // each is logged and skipped while base.json and rules.json load.
        new UnobtainiumRegistry().onServerStart(new MinecraftServer(run));
        // Checked through the written cache rather than a registry, so each value must also have
        // been saved.
        JsonObject items = cache().getAsJsonObject("items");
        assertEquals(256, items.get("minecraft:iron_ore").getAsInt());
        assertEquals(768, items.get("minecraft:bucket").getAsInt());
        assertEquals(9, items.get("underpowered_test:after_unknown_tag").getAsInt());
        assertEquals(32, items.get("underpowered_test:held_back").getAsInt());
        assertEquals(32, items.get("underpowered_test:from_coals").getAsInt());
        // An item of the tag with no value is no cheaper, wherever it stands in the tag.
        assertEquals(128, items.get("underpowered_test:from_mixed_tag").getAsInt());
        assertEquals(20, items.get("underpowered_test:rounded").getAsInt());
        // These two ids must be absent from the cache altogether, not saved with some value.
        assertFalse(items.has("underpowered_test:never"));
        assertFalse(items.has("underpowered_test:too_large"));
    }

    @Test
    void recipeOfMergesIngredientsAndRejectsWhatItCannotHold() {
        Host.start();
        class_1792 ingot = Host.item("minecraft:iron_ingot");
        class_2371<class_1856> inputs = class_2371.method_10211();
        inputs.add(class_1856.field_9017);
        for (int i = 0; i < 3; i++) {
            inputs.add(class_1856.method_8091(ingot));
        }
        UnobtainiumRecipe recipe = UnobtainiumRecipe.of(shapeless(new class_1799(Host.item("minecraft:bucket")), inputs));
        // One class_1856.field_9017 and three single-ingot ingredients give one input of count 3,
        // so the first is dropped and equal ones are merged.
        assertEquals(1, recipe.inputs.length);
        assertEquals(3, recipe.inputs[0].count);
        assertEquals("minecraft:bucket", recipe.output.name);

        class_1799 tagged = new class_1799(Host.item("minecraft:bucket"));
        tagged.method_7980(new class_2487());
        // An output stack that carries a class_2487 makes of return null.
        assertNull(UnobtainiumRecipe.of(shapeless(tagged, inputs)));
        // The list is shared by the cases that follow: this fifth ingredient, matching iron ingot
        // or coal, makes of return null, and set(4) below relies on it sitting at index 4.
        inputs.add(class_1856.method_8091(ingot, Host.item("minecraft:coal")));
        assertNull(UnobtainiumRecipe.of(shapeless(new class_1799(ingot), inputs)));
        // Replaces it with an ingredient whose JSON form names both an item and a tag, which of
        // also rejects.
        inputs.set(4, new class_1856(Collections.singletonList(ingot)) {
            @Override
            public JsonElement method_8089() {
                JsonObject both = new JsonObject();
                both.addProperty("item", "minecraft:iron_ingot");
                both.addProperty("tag", "minecraft:coals");
                return both;
            }
        });
        assertNull(UnobtainiumRecipe.of(shapeless(new class_1799(ingot), inputs)));
    }

    private static class_1867 shapeless(class_1799 output, class_2371<class_1856> inputs) {
        return new class_1867(new class_2960("underpowered_test:recipe"), "", output, inputs);
    }

    @Test
    void recipeReadNeedsInputsAndAnOutput() {
        // An empty i list and a missing o must each throw JsonParseException.
        for (String json : new String[]{"{\"i\": [], \"o\": {\"n\": \"minecraft:stick\"}}", "{\"i\": [{\"n\": \"minecraft:stick\"}]}"}) {
            assertThrows(JsonParseException.class, () -> UnobtainiumRecipe.read(new JsonReader(new StringReader(json))));
        }
    }
}
