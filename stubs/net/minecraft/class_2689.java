package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for Minecraft 1.15's StateManager: every combination of the values of the properties
 * added to its builder, the first being the default.
 */
public class class_2689<O, S> {
    private final List<S> states;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> byValues;

    private class_2689(List<S> states, Map<Map<class_2769<?>, Comparable<?>>, S> byValues) {
        this.states = Collections.unmodifiableList(states);
        this.byValues = byValues;
    }

    public List<S> method_11662() {
        return states;
    }

    public S method_11664() {
        return states.get(0);
    }

    S state(Map<class_2769<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    /** Stand-in for StateManager.Builder. */
    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            // Nothing is checked here; the game's builder throws on a duplicate or badly formed
            // name and on a property with fewer than two values.
            properties.addAll(Arrays.asList(added));
            return this;
        }

        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
            combinations.add(new HashMap<>());
            // Combinations follow the order properties were added, while the game sorts properties
            // by name first, so the states list can differ in order.
            for (class_2769<?> property : properties) {
                List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.method_11898()) {
                        Map<class_2769<?>, Comparable<?>> extended = new HashMap<>(combination);
                        extended.put(property, value);
                        next.add(extended);
                    }
                }
                combinations = next;
            }
            List<S> states = new ArrayList<>();
            Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new HashMap<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                S state = factory.apply(owner, combination);
                states.add(state);
                byValues.put(combination, state);
            }
            return new class_2689<>(states, byValues);
        }
    }
}
