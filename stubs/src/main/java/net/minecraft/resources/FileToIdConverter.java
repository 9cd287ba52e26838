// Stand-in for Minecraft's FileToIdConverter (the game can't be had here): maps data files to ids.
package net.minecraft.resources;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public record FileToIdConverter(String prefix, String extension) {

    public static FileToIdConverter json(String prefix) {
        return new FileToIdConverter(prefix, ".json");
    }

    /** The files under the prefix, by the id they stand for: data/ns/prefix/a/b.json is ns:a/b. */
    public Map<Identifier, Path> listMatchingResources(ResourceManager manager) {
        return manager.listResources(prefix, extension);
    }
}
