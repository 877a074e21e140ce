package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft 1.15's ResourceManager over the "data" (or "assets") folders on the class
 * path: a file root/namespace/path has the id namespace:path.
 */
public class class_3300 {
    private final String root;

    public class_3300(String root) {
        this.root = root;
    }

    /** The ids of the files under startingPath in every namespace whose file name passes the filter. */
    public Collection<class_2960> method_14488(String startingPath, Predicate<String> pathPredicate) {
        Collection<class_2960> ids = new TreeSet<>(Comparator.comparing(class_2960::toString));
        try {
            Enumeration<URL> roots = class_3300.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Roots inside jar files are skipped, so only resources in directories are listed;
                // the game's resource packs also read zip files.
                if (!url.getProtocol().equals("file")) {
                    continue;
                }
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Paths.get(url.toURI()))) {
                    for (Path namespace : namespaces) {
                        Path directory = namespace.resolve(startingPath);
                        if (!Files.isDirectory(directory)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(directory)) {
                            files.filter(Files::isRegularFile)
                                    .filter(file -> pathPredicate.test(file.getFileName().toString()))
                                    .forEach(file -> ids.add(new class_2960(namespace.getFileName().toString(),
                                            namespace.relativize(file).toString().replace('\\', '/'))));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return ids;
    }

    public class_3298 method_14486(class_2960 id) throws IOException {
        URL url = class_3300.class.getClassLoader().getResource(root + "/" + id.method_12836() + "/" + id.method_12832());
        if (url == null) {
            throw new FileNotFoundException(id.toString());
        }
        return new class_3298(url.openStream());
    }
}
