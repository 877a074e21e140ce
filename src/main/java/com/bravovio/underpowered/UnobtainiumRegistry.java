/*
 * Builds and caches a map from item id strings to integer values for a Minecraft server, where
 * each item keeps the lowest value found. On server start, onServerStart tries a JSON cache in an
 * underpowered folder, and uses it only if its recorded mod list matches the loaded mods exactly.
 * Otherwise it clears its state and runs doRecipeHandling. That step seeds values from
 * unobtainium_values resources (items, tags and extra recipes), collects the server's recipes,
 * then keeps deriving output values from input values until a pass changes nothing. The result is
 * written back as the new cache and read through the public getRegistryValue overloads.
 */
package com.bravovio.underpowered;

import com.bravovio.underpowered.unobtainium.UnobtainiumRecipe;
import com.bravovio.underpowered.utils.FormatUtils;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3489;
import net.minecraft.class_3494;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances hold state: values stays empty, and every getRegistryValue call returns 0, until
 * onServerStart has run.
 */
public class UnobtainiumRegistry {
    
    /**
     * Used both as the resource path passed to method_14488 and as the label in log messages.
     */
    private static final String RESOURCE_PACK_TYPE = "unobtainium_values";

    private final Logger logger = LogManager.getFormatterLogger(UnobtainiumRegistry.class.getName());
    /**
     * Maps an item id string to its lowest known value; addToRegistry only replaces an entry with
     * a smaller value, and a missing key reads back as 0.
     */
    private final HashMap<String, Integer> values = new HashMap<>();
    /**
     * Working list filled from resources and server recipes, consumed by processRecipes and
     * cleared at the end of doRecipeHandling, so it is empty outside a rebuild.
     */
    private final List<UnobtainiumRecipe> recipes = new ArrayList<>();

    public void onServerStart(MinecraftServer server) {
        // The cache lives in an underpowered folder under the path the server returns from
        // method_3831.
        File underpoweredDirectory = new File(server.method_3831(), "underpowered");
        if (!underpoweredDirectory.isDirectory()) {
            underpoweredDirectory.mkdir();
        }

        File unobtainiumValuesCache = new File(underpoweredDirectory, "unobtainium_values_cache.json");
        if (unobtainiumValuesCache.exists()) {
            // A false result covers unreadable JSON, a missing mod list and a changed mod list;
            // each falls through to a full rebuild.
            if (loadUnobtainiumValuesCache(unobtainiumValuesCache)) {
                // Successfully loaded cache, stop here
                return;
            }
        }

        // Start registry from nothing
        values.clear();
        // Together with the clear above, this discards whatever a rejected cache read left behind;
        // since values keep their lowest entry, stale entries would otherwise win over newly
        // derived ones.
        recipes.clear();
        doRecipeHandling(server);

        // Write new cache
        writeUnobtainiumValuesCache(unobtainiumValuesCache);
    }

    /**
     * Returns true only when the file parsed and its _loaded-mods string equals the current one.
     * Item entries are applied while parsing, before that comparison, so a false result can still
     * leave values partly filled.
     */
    private boolean loadUnobtainiumValuesCache(File cacheFile) {
        info("Reading unobtainium values cache from " + cacheFile);
        String loadedMods = null;

        try (JsonReader jsonReader = new JsonReader(new FileReader(cacheFile))) {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();

                // Keys are handled as they appear, so the mod list may come before or after the
                // items.
                if (name.equals("_loaded-mods")) {
                    loadedMods = jsonReader.nextString();
                } else if (name.equals("items")) {
                    readItemsFromJson(jsonReader);
                } else if (name.equals("tags")) {
                    readTagsFromJson(jsonReader);
                } else if (name.equals("recipes")) {
                    readRecipesFromJson(jsonReader);
                }
            }
            jsonReader.endObject();
        } catch (IOException | IllegalStateException | IllegalArgumentException | JsonParseException exception) {
            error("Could not read unobtainium values cache file: " + cacheFile);
            error(exception.getMessage());
            exception.printStackTrace();
            return false;
        }

        // A cache without _loaded-mods cannot be checked against the running mods, so it is
        // reported as incomplete and not used.
        if (loadedMods != null) {
            String realLoadedMods = getLoadedModsStrings();

            // Any change in mod ids, versions or the set of mods changes the joined string and
            // rejects the cache.
            if (realLoadedMods.equals(loadedMods)) {
                info("Successfully read unobtainium values cache.");
                return true;
            } else {
                info("Loaded mods have changed");
                info("Mods (Cache): " + loadedMods);
                info("Mods (Real):  " + realLoadedMods);
                return false;
            }
        } else {
            error("Unobtainium values cache file is incomplete");
            return false;
        }
    }

    /**
     * Writes one object holding the _loaded-mods string and an items object with every id and
     * value; a write failure is logged and otherwise ignored.
     */
    private void writeUnobtainiumValuesCache(File cacheFile) {
        try (JsonWriter jsonWriter = new JsonWriter(new FileWriter(cacheFile))) {
            jsonWriter.beginObject();

            // Save mod list
            String loadedMods = getLoadedModsStrings();
            jsonWriter.name("_loaded-mods");
            jsonWriter.value(loadedMods);

            // Save items
            // Only cache items as everything else is derived from this
            jsonWriter.name("items");
            jsonWriter.beginObject();
            for (Map.Entry<String, Integer> entry : values.entrySet()) {
                jsonWriter.name(entry.getKey());
                jsonWriter.value(entry.getValue());
            }
            jsonWriter.endObject();

            jsonWriter.endObject();
            info("Wrote unobtainium values cache to " + cacheFile);
        } catch (IOException exception) {
            error("Could not write unobtainium values cache file");
            error(exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Builds the fingerprint compared against the cache: one id@version entry per loaded mod,
     * sorted without regard to case so the string does not depend on the order the loader returns
     * mods.
     */
    private String getLoadedModsStrings() {
        return FabricLoader.getInstance().getAllMods().stream()
                // Map to "mod_id@mod_version"
                .map(it -> it.getMetadata().getId() + "@" + it.getMetadata().getVersion().getFriendlyString())
                // Sort case-insensitive
                .sorted(String::compareToIgnoreCase)
                // Concat with commas
                .collect(Collectors.joining(","));
    }

    /**
     * Runs the stages in order: resources first so seeded values exist, then server recipes, then
     * the repeated pass that needs both.
     */
    private void doRecipeHandling(MinecraftServer server) {
        long startTime = System.currentTimeMillis();
        info("Starting recipe handling...");

        // Load resource packs
        info("Loading " + RESOURCE_PACK_TYPE + " resources...");
        int resourcePacks = loadResources(server);
        info("Loaded " + resourcePacks + " " + RESOURCE_PACK_TYPE + " resources. " +
                "Unobtainium Registry contains " +
                "values=" + FormatUtils.formatLargeNumber(values.size()) + ", " +
                "recipes=" + FormatUtils.formatLargeNumber(recipes.size()) + ".");

        // Load recipes
        info("Loading recipes...");
        loadRecipes(server);
        info("Loaded recipes. " +
                "Unobtainium Registry contains " +
                "values=" + FormatUtils.formatLargeNumber(values.size()) + ", " +
                "recipes=" + FormatUtils.formatLargeNumber(recipes.size()) + ".");

        // Process recipes
        info("Processing recipes...");
        processRecipes();
        info("Finished processing recipes. " +
                "Unobtainium Registry contains " +
                "values=" + FormatUtils.formatLargeNumber(values.size()) + ", " +
                "recipes=" + FormatUtils.formatLargeNumber(recipes.size()) + ".");

        long endTime = System.currentTimeMillis();
        long millis = endTime - startTime;
        // Formats elapsed time as minutes:seconds.millis; for example 75123 ms gives
        // 75123/60000=1, (75123%60000)/1000=15 and 75123%1000=123, printed as 1:15.123.
        info("Done handling recipes. Took " + String.format("%d:%02d.%03d",
                millis / 60000,
                (millis % 60000) / 1000,
                millis % 1000) + ".");

        // Unload the recipes after process completes, they are not required after this
        recipes.clear();
    }

    /**
     * Reads every resource listed under the type and merges its items, tags and recipes into the
     * registry. Returns the number of listed identifiers, including any that failed to load.
     */
    private int loadResources(MinecraftServer server) {
        // Load items, tags and recipes from resource packs

        Collection<class_2960> resourceIds = server.method_3809()
                .method_14488(RESOURCE_PACK_TYPE, s -> true);
        for (class_2960 unobtainiumValuesIdentifier : resourceIds) {
            // For each resource load, the items, tags and recipes from it

            try (class_3298 resource = server.method_3809().method_14486(unobtainiumValuesIdentifier)) {
                // A JSON error in one resource is logged and the loop moves on to the next;
                // entries read from that resource before the error stay in place.
                try (JsonReader jsonReader = new JsonReader(new InputStreamReader(resource.method_14482()))) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {

                        String name = jsonReader.nextName();

                        // Read items, tags and recipes from generic resource

                        if (name.equals("items")) {
                            readItemsFromJson(jsonReader);

                        } else if (name.equals("tags")) {
                            readTagsFromJson(jsonReader);

                        } else if (name.equals("recipes")) {
                            readRecipesFromJson(jsonReader);
                        }
                    }
                    jsonReader.endObject();
                    info(" - Loaded " + RESOURCE_PACK_TYPE + " resource " + unobtainiumValuesIdentifier);

                } catch (IOException | IllegalStateException | IllegalArgumentException | JsonParseException exception) {
                    error("Could not read json file for " + RESOURCE_PACK_TYPE + " resource " + unobtainiumValuesIdentifier);
                    error(exception.getMessage());
                    exception.printStackTrace();
                }
            } catch (IOException exception) {
                error("Could not get " + RESOURCE_PACK_TYPE + " resource " + unobtainiumValuesIdentifier);
                error(exception.getMessage());
                exception.printStackTrace();
            }
        }

        return resourceIds.size();
    }

    /**
     * Expects an array; each element is parsed by UnobtainiumRecipe.read and appended, so resource
     * recipes join the server recipes in the same processing passes.
     */
    private void readRecipesFromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            recipes.add(UnobtainiumRecipe.read(jsonReader));
        }
        jsonReader.endArray();
    }

    /**
     * Expects an object from tag name to value and gives that value to every item in the tag;
     * because addToRegistry keeps the lower value, an item in several tags ends with the smallest.
     */
    private void readTagsFromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // For each tag
            String tagName = jsonReader.nextName();

            // Get the tag entry
            class_3494<class_1792> tag = class_3489.method_15106().method_15193(new class_2960(tagName));
            // skipValue consumes the unused number so the reader stays aligned on the next tag
            // name.
            if (tag == null) {
                // Unknown tag, skip its value
                jsonReader.skipValue();
                continue;
            }

            // Get the value of the tag
            int value = jsonReader.nextInt();

            // Add the item to the registry
            tag.method_15138()
                    .forEach((tagValue) -> {
                        // Items are keyed by the string form of their identifier from
                        // class_2378.field_11142, the same form getRegistryValue(class_1792) looks
                        // up.
                        String item = class_2378.field_11142.method_10221(tagValue).toString();
                        addToRegistry(item, value);
                    });
        }
        jsonReader.endObject();
    }

    /**
     * Expects an object of item id to integer; ids are stored as given, so they must match the
     * identifier string form used in lookups.
     */
    private void readItemsFromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // For each item pair
            String item = jsonReader.nextName();
            int value = jsonReader.nextInt();

            // Add the item to the registry
            addToRegistry(item, value);
        }
        jsonReader.endObject();
    }

    /**
     * Converts each server recipe with UnobtainiumRecipe.of and keeps the non-null results. Per
     * recipe class, the counts of converted (good) and rejected (bad) recipes are only logged.
     */
    private void loadRecipes(MinecraftServer server) {
        // Load all recipes as a combined list
        // Handled in `processRecipes`

        Map<String, Integer> recipeSubclassGoodCount = new HashMap<>();
        Map<String, Integer> recipeSubclassBadCount = new HashMap<>();

        for (class_1860<?> recipe : server.method_3772().method_8126()) {
            String recipeClassName = recipe.getClass().getName();

            UnobtainiumRecipe unobtainiumRecipe = UnobtainiumRecipe.of(recipe);
            if (unobtainiumRecipe != null) {
                // Got a recipe, record it
                recipes.add(unobtainiumRecipe);

                // Update debug good count
                recipeSubclassGoodCount.putIfAbsent(recipeClassName, 0);
                recipeSubclassGoodCount.put(recipeClassName, recipeSubclassGoodCount.get(recipeClassName) + 1);
                continue;
            }

            // Update debug bad count
            recipeSubclassBadCount.putIfAbsent(recipeClassName, 0);
            recipeSubclassBadCount.put(recipeClassName, recipeSubclassBadCount.get(recipeClassName) + 1);
        }

        // Build a combined list of recipe subclass names
        Set<String> recipeSubclassSet = new HashSet<>();
        // A class appears in both maps when some of its recipes convert and others do not, so the
        // union is sorted to log each class once.
        recipeSubclassSet.addAll(recipeSubclassGoodCount.keySet());
        recipeSubclassSet.addAll(recipeSubclassBadCount.keySet());

        List<String> recipeSubclassList = new ArrayList<>(recipeSubclassSet);
        Collections.sort(recipeSubclassList);

        // Print out the recipe subclass counts
        for (String recipeClassName : recipeSubclassList) {
            int goodCount = recipeSubclassGoodCount.getOrDefault(recipeClassName, 0);
            int badCount = recipeSubclassBadCount.getOrDefault(recipeClassName, 0);
            info(" - " + recipeClassName + ": good=" + goodCount + ", bad=" + badCount);
        }
    }

    /**
     * Needs several passes because a recipe is valued only once all its inputs are. For example,
     * if A is seeded, B made from A gets a value in pass 1, but C made from B waits for pass 2
     * when C comes earlier in the list.
     */
    private void processRecipes() {
        // Process unobtainium recipes for as many times as required.
        // Uses `maxRun` as a safety net to avoid looping forever.

        final int maxRun = 200;
        int run = 0;

        // Loop until maxRun is reached or break
        while (run < maxRun) {
            // Process recipe list
            run += 1;
            long added = 0;

            // Process each recipe
            for (UnobtainiumRecipe recipe : recipes) {
                // processRecipe returns true both for a newly valued item and for a lowered value,
                // so a pass counts both.
                if (processRecipe(recipe)) {
                    added += 1;
                }
            }

            info("Finished run #" + run + ". Added " + added + " items.");

            // If nothing was added, assume processing is complete and break early
            if (added <= 0) {
                break;
            }
        }
    }

    /**
     * Values one output unit as the ceiling of the summed input cost divided by the output count,
     * and offers it through addToRegistry. Returns false when the output is a tag, when any input
     * has no value, or when the result reaches Integer.MAX_VALUE.
     */
    private boolean processRecipe(UnobtainiumRecipe recipe) {
        // Do not process recipes with tag outputs
        if (recipe.output.type == UnobtainiumRecipe.RecipeItemType.TAG) {
            return false;
        }

        double inputs = 0;

        for (UnobtainiumRecipe.RecipeItem input : recipe.inputs) {
            int value = 0;

            if (input.type == UnobtainiumRecipe.RecipeItemType.TAG) {
                // Input is a tag
                // Find the minimum value of the inputs in the tag

                class_3494<class_1792> tag = class_3489.method_15106().method_15193(new class_2960(input.name));
                if (tag != null) {
                    // Takes the cheapest item in the tag that has a value. A tag with no such
                    // item leaves the value at 0, so the recipe is skipped.
                    for (class_1792 item : tag.method_15138()) {
                        int newValue = getRegistryValue(item);
                        // For example, a tag whose items hold 0, 8 and 5 yields 5, because 0 means
                        // no value and is ignored.
                        if (newValue > 0 && (value == 0 || newValue < value)) {
                            value = newValue;
                        }
                    }
                }

            } else {
                // Input is an item
                value = getRegistryValue(input.name);
            }

            if (value == 0) {
                // Input has an unknown value, cannot be processed
                return false;
            }

            // Summing in double keeps large value-times-count products from overflowing int.
            inputs += (double) value * input.count;
        }

        // Calculate the value for a single output
        double valueDouble = Math.ceil(inputs / recipe.output.count);
        // For example, inputs 2×3 and 1×5 sum to 11; with an output count of 4, ceil(11/4) gives
        // 3. Results at or above Integer.MAX_VALUE are rejected because the cast below could not
        // hold them.
        if (valueDouble >= Integer.MAX_VALUE) {
            return false;
        }
        int value = (int) valueDouble;

        return addToRegistry(recipe.output.name, value);
    }

    /**
     * Stores the value unless the item is minecraft:air or already holds a value less than or
     * equal to it, and returns true only when values changed. Ties return false, which lets
     * processRecipes stop.
     */
    public boolean addToRegistry(String item, int value) {
        // Skip air
        if (item.equals("minecraft:air")) {
            return false;
        }

        // Skip if the value is already a smaller value
        // Value of zero is undefined
        if (values.containsKey(item) && value >= values.get(item)) {
            return false;
        }

        values.put(item, value);
        return true;
    }

    
    /**
     * Resolves the stack's item through method_7909, then looks it up by its id string.
     */
    public int getRegistryValue(class_1799 stack) {
        return getRegistryValue(stack.method_7909());
    }

    public int getRegistryValue(class_1792 item) {
        String id = class_2378.field_11142.method_10221(item).toString();
        return getRegistryValue(id);
    }

    /**
     * Air always reads as 0, and so does any id never added, matching the 0 that processRecipe
     * treats as unknown.
     */
    private int getRegistryValue(String item) {
        if (item.equals("minecraft:air")) {
            return 0;
        }
        return values.getOrDefault(item, 0);
    }

    /**
     * Prefixes each message so registry output can be picked out in the shared log.
     */
    private void info(String msg) {
        logger.info("[Underpowered] " + msg);
    }

    private void error(String msg) {
        logger.error("[Underpowered] " + msg);
    }
}
