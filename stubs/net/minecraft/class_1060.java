/*
 * Throws on a missing or unreadable image, where Minecraft binds its missing-texture placeholder
 * instead.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/** Stand-in for Minecraft 1.15's TextureManager: binding loads the PNG from the class path. */
public class class_1060 {
    public class_2960 bound;

    public void method_22813(class_2960 id) {
        URL url = class_1060.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        try {
            if (url == null || ImageIO.read(url) == null) {
                throw new IllegalStateException("Missing texture " + id);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        bound = id;
    }
}
