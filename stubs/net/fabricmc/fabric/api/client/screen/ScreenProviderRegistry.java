package net.fabricmc.fabric.api.client.screen;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.container.ContainerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_465;

/**
 * Stand-in for Fabric API's ScreenProviderRegistry: the client's screen factories by container id.
 * The stand-in's client shares the server's player and world.
 */
public final class ScreenProviderRegistry {
    public static final ScreenProviderRegistry INSTANCE = new ScreenProviderRegistry();

    private final Map<class_2960, ContainerFactory<class_465<?>>> factories = new HashMap<>();

    public void registerFactory(class_2960 id, ContainerFactory<class_465<?>> factory) {
        if (factories.putIfAbsent(id, factory) != null) {
            throw new IllegalArgumentException("A screen factory is already registered under " + id);
        }
    }

    /** What the client does when the server opens a container: its screen becomes the current one. */
    public void openScreen(class_2960 id, int syncId, class_1657 player, class_2540 buf) {
        ContainerFactory<class_465<?>> factory = factories.get(id);
        if (factory != null) {
            class_310.method_1551().method_1507(factory.create(syncId, id, player, buf));
        }
    }
}
