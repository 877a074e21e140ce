package net.fabricmc.loader.api;

/** Stand-in for Fabric Loader's Version: a mod's version as written in its fabric.mod.json. */
public class Version {
    private final String version;

    public Version(String version) {
        this.version = version;
    }

    public String getFriendlyString() {
        return version;
    }
}
