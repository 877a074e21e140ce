package net.fabricmc.fabric.api.event.server;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerStartCallback: fired when a server starts. */
public interface ServerStartCallback {
    Event<ServerStartCallback> EVENT = new Event<>(listeners -> server -> listeners.forEach(listener -> listener.onStartServer(server)));

    void onStartServer(MinecraftServer server);
}
