package net.minecraft.server;

import java.io.File;

import net.fabricmc.fabric.api.event.server.ServerStartCallback;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3300;

/**
 * Stand-in for Minecraft 1.15's MinecraftServer: a run directory, the data resources on the class
 * path, one world with its recipes; starting it fires ServerStartCallback.
 */
public class MinecraftServer {
    public final class_1937 world = new class_1937(false);

    private final File runDirectory;
    private final class_3300 dataManager = new class_3300("data");

    public MinecraftServer(File runDirectory) {
        this.runDirectory = runDirectory;
    }

    public void start() {
        ServerStartCallback.EVENT.invoker().onStartServer(this);
    }

    public File method_3831() {
        return runDirectory;
    }

    public class_3300 method_3809() {
        return dataManager;
    }

    public class_1863 method_3772() {
        return world.method_8433();
    }
}
