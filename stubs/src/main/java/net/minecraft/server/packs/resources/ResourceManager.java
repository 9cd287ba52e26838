// Stand-in for Minecraft's ResourceManager (the game can't be had here): the data of the enabled datapacks.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Each pack is a folder holding data/namespace/...; a later pack's file wins over an earlier one's. */
public record ResourceManager(List<Path> packs) {

    public Map<Identifier, Path> listResources(String directory, String extension) {
        Map<Identifier, Path> found = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(data)) {
                files.filter(file -> file.toString().endsWith(extension)).forEach(file -> {
                    Path relative = data.relativize(file);
                    String inNamespace = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                    if (inNamespace.startsWith(directory + "/")) {
                        String path = inNamespace.substring(directory.length() + 1, inNamespace.length() - extension.length());
                        Identifier id = Identifier.tryParse(relative.getName(0) + ":" + path);
                        if (id != null) {
                            // Maps each id to a plain file path, where the game's ResourceManager
                            // hands back Resource objects that open the pack's data.
                            found.put(id, file);
                        }
                    }
                });
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
        return found;
    }
}
