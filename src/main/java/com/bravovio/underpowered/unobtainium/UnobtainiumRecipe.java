/*
 * Converts recipes into a plain form of input and output entries, each an item or tag id with a
 * count, and reads that form back from compact JSON. The of method takes a live recipe, serializes
 * each ingredient to JSON and its result stack to a registry id. It returns null whenever any part
 * cannot be represented. The read method parses objects with the keys "i", "o", "t", "n" and "c",
 * and throws on incomplete data. Both paths collect inputs through RecipeItemList, so repeated
 * ingredients merge into one entry with summed counts.
 */
package com.bravovio.underpowered.unobtainium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2378;

public class UnobtainiumRecipe {

    public final RecipeItem[] inputs;
    public final RecipeItem output;

    private UnobtainiumRecipe(RecipeItem[] inputs, RecipeItem output) {
        this.inputs = inputs;
        this.output = output;
    }

    @Override
    public String toString() {
        return "UnobtainiumRecipe{" +
                "inputs=" + Arrays.toString(inputs) +
                ", output=" + output +
                '}';
    }

    /**
     * One recipe entry, where type says whether name is an item id or a tag id. toString gives
     * text such as "2 item a:b".
     */
    public static class RecipeItem {

        public final RecipeItemType type;
        public final String name;
        public final int count;

        public RecipeItem(RecipeItemType type, String name, int count) {
            this.type = type;
            this.name = name;
            this.count = count;
        }

        @Override
        public String toString() {
            return count + " " + type.toString().toLowerCase(Locale.ROOT) + " " + name;
        }
    }

    public static class RecipeItemList {

        private static final RecipeItem[] EMPTY_RECIPE_ITEMS = new RecipeItem[0];

        public final List<RecipeItem> list = new ArrayList<>();

        /**
         * Merges by type and name: adding ITEM a:b with count 1 twice leaves a single ITEM a:b
         * with count 2, while an item and a tag with the same name stay separate. The entry is
         * replaced rather than changed because RecipeItem's fields are final.
         */
        public void add(RecipeItem item) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == item.type && list.get(i).name.equals(item.name)) {
                    list.set(i, new RecipeItem(item.type, item.name, list.get(i).count + item.count));
                    return;
                }
            }
            list.add(item);
        }

        public boolean isEmpty() {
            return list.isEmpty();
        }

        /**
         * EMPTY_RECIPE_ITEMS only supplies the element type; when the list is non-empty,
         * List.toArray allocates a new array sized to it.
         */
        public RecipeItem[] toArray() {
            return list.toArray(EMPTY_RECIPE_ITEMS);
        }
    }

    public enum RecipeItemType {
        ITEM, TAG;
    }

    /**
     * Any exception or error raised during conversion, including from the game's serialization, is
     * caught and yields null, so callers only need a null check.
     */
    public static UnobtainiumRecipe of(class_1860<?> recipe) {
        try {
            RecipeItemList inputs = new RecipeItemList();
            for (class_1856 ingredient : recipe.method_8117()) {
                // Ingredients for which method_8103 is true are skipped. If every ingredient is
                // skipped, the input list stays empty and the check below returns null.
                if (!ingredient.method_8103()) {
                    RecipeItem item = getRecipeItemFromIngredient(ingredient);
                    // One unrepresentable ingredient rejects the whole recipe rather than dropping
                    // just that input.
                    if (item == null) return null;
                    inputs.add(item);
                }
            }

            RecipeItem output = getRecipeItemFromItemStack(recipe.method_8110());
            if (output == null || inputs.isEmpty()) return null;

            return new UnobtainiumRecipe(inputs.toArray(), output);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static RecipeItem getRecipeItemFromIngredient(class_1856 ingredient) {
        JsonElement jsonElement = ingredient.method_8089();
        // An ingredient that serializes to a JSON array or a primitive is rejected with null.
        if (jsonElement.isJsonObject()) return getRecipeItemFromJsonObject(jsonElement.getAsJsonObject());
        return null;
    }

    private static RecipeItem getRecipeItemFromJsonObject(JsonObject object) {
        // An object naming both an item and a tag is ambiguous and rejected, and one naming
        // neither is rejected at the end. The count defaults to 1 when the key is absent.
        if (object.has("item") && object.has("tag")) {
            return null;
        } else if (object.has("item")) {
            int count = object.has("count") ? object.get("count").getAsInt() : 1;
            return new RecipeItem(RecipeItemType.ITEM, object.get("item").getAsString(), count);
        } else if (object.has("tag")) {
            int count = object.has("count") ? object.get("count").getAsInt() : 1;
            return new RecipeItem(RecipeItemType.TAG, object.get("tag").getAsString(), count);
        }
        return null;
    }

    private static RecipeItem getRecipeItemFromItemStack(class_1799 stack) {
        // outputs carrying NBT data cannot be represented
        if (stack.method_7985()) return null;
        // The output is stored as its registry id string together with the stack's count.
        return new RecipeItem(RecipeItemType.ITEM, class_2378.field_11142.method_10221(stack.method_7909()).toString(), stack.method_7947());
    }

    /**
     * Expects input such as {"i":[{"n":"a:b","c":2},{"t":"tag","n":"c:d"}],"o":{"n":"e:f"}}.
     * Entries in "i" merge the same way as those from of, and a second "o" key overwrites the
     * first.
     */
    public static UnobtainiumRecipe read(JsonReader reader) throws IOException {
        RecipeItemList inputs = new RecipeItemList();
        RecipeItem output = null;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("i")) {
                reader.beginArray();
                while (reader.hasNext()) inputs.add(readRecipeItem(reader));
                reader.endArray();
            } else if (name.equals("o")) {
                output = readRecipeItem(reader);
            }
        }
        reader.endObject();

        // Both checks run after the whole object is consumed, so the reader has moved past this
        // recipe even when this throws.
        if (inputs.isEmpty() || output == null) throw new JsonParseException("recipe missing inputs or outputs");
        return new UnobtainiumRecipe(inputs.toArray(), output);
    }

    private static RecipeItem readRecipeItem(JsonReader reader) throws IOException {
        RecipeItemType type = RecipeItemType.ITEM;
        String itemName = null;
        int count = 1;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("t")) {
                // The type string is upper-cased, so "tag" and "TAG" both work, and any other
                // value makes valueOf throw IllegalArgumentException. The type defaults to ITEM
                // and the count to 1 when their keys are absent.
                type = RecipeItemType.valueOf(reader.nextString().toUpperCase(Locale.ROOT));
            } else if (name.equals("n")) {
                itemName = reader.nextString();
            } else if (name.equals("c")) {
                count = reader.nextInt();
            }
        }
        reader.endObject();

        if (itemName == null) throw new JsonParseException("item name is null");
        return new RecipeItem(type, itemName, count);
    }
}
