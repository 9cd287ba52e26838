// Stand-in for Minecraft's SimpleJsonResourceReloadListener (the game can't be had here).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.LoggerFactory;

/** Decodes every JSON file the converter names with the codec; a file that fails is logged and skipped. */
public abstract class SimpleJsonResourceReloadListener<T> implements PreparableReloadListener {
    private final Codec<T> codec;
    private final FileToIdConverter files;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter files) {
        this.codec = codec;
        this.files = files;
    }

    /**
     * Decoding and apply run in one synchronous call with an inactive profiler, unlike Minecraft,
     * which prepares off-thread and applies on the main thread.
     */
    @Override
    public void reload(ResourceManager manager) {
        Map<Identifier, T> decoded = new LinkedHashMap<>();
        files.listMatchingResources(manager).forEach((id, file) -> {
            try {
                decoded.put(id, codec.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file))).getOrThrow());
            } catch (Exception failure) {
                LoggerFactory.getLogger(getClass()).error("Couldn't parse data file '{}' from '{}': {}", id, file, failure.getMessage());
            }
        });
        apply(decoded, manager, ProfilerFiller.INACTIVE);
    }

    protected abstract void apply(Map<Identifier, T> files, ResourceManager manager, ProfilerFiller profiler);
}
