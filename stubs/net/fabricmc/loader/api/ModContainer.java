package net.fabricmc.loader.api;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.metadata.ModMetadata;

/** Stand-in for Fabric Loader's ModContainer: a loaded mod, its metadata and entrypoint classes. */
public class ModContainer {
    private final ModMetadata metadata;
    final Map<String, List<String>> entrypoints;

    ModContainer(ModMetadata metadata, Map<String, List<String>> entrypoints) {
        this.metadata = metadata;
        this.entrypoints = entrypoints;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }
}
