/*
 * Opening an id sets the player's field_7512 and calls the screen registry directly with a buffer
 * copy, where Fabric API sends the client a packet instead.
 */
package net.fabricmc.fabric.api.container;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.screen.ScreenProviderRegistry;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Stand-in for Fabric API's ContainerProviderRegistry: opening an id makes its container for the
 * player, then the client's screen for the same id with the same sync id.
 */
public final class ContainerProviderRegistry {
    public static final ContainerProviderRegistry INSTANCE = new ContainerProviderRegistry();

    private final Map<class_2960, ContainerFactory<class_1703>> factories = new HashMap<>();
    private int lastSyncId;

    public void registerFactory(class_2960 id, ContainerFactory<class_1703> factory) {
        if (factories.putIfAbsent(id, factory) != null) {
            throw new IllegalArgumentException("A container factory is already registered under " + id);
        }
    }

    public void openContainer(class_2960 id, class_1657 player, Consumer<class_2540> writer) {
        ContainerFactory<class_1703> factory = factories.get(id);
        if (factory == null) {
            throw new IllegalArgumentException("No container factory is registered under " + id);
        }
        class_2540 buf = new class_2540();
        writer.accept(buf);
        int syncId = ++lastSyncId;
        player.field_7512 = factory.create(syncId, id, player, buf);
        ScreenProviderRegistry.INSTANCE.openScreen(id, syncId, player, buf.copy());
    }
}
