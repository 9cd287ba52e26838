/*
 * Loading the gameplay config must fall back to GameplayConfig.DEFAULTS when the file is missing
 * and when it fails validation. Each case also checks what happens to the file on disk. Each test
 * gets a fresh temporary directory, so the file starts absent.
 */
package dev.dalvitro.hungerreborn.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvitro.hungerreborn.core.config.GameplayConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {

    @TempDir
    Path dir;

    @Test
    void missingFileGivesTheDefaultsAndIsWritten() throws IOException {
        assertEquals(GameplayConfig.DEFAULTS, ConfigFile.gameplay(dir).load());

        // The first load created hungerreborn.json, and the reset_threshold entry shows that the
        // defaults were written into it.
        assertTrue(read("hungerreborn.json").contains("\"reset_threshold\": 0.25"));
        // This second load reads the file just written, so it proves the written text parses back
        // to the same defaults.
        assertEquals(GameplayConfig.DEFAULTS, ConfigFile.gameplay(dir).load());
    }

    @Test
    void invalidFileKeepsTheDefaultsAndTheUserText() throws IOException {
        String text = "{\"eating\": {\"slot_count\": 0}}";
        write("hungerreborn.json", text);

        // A slot count of zero is rejected, so the load returns the defaults instead of the file's
        // values.
        assertEquals(GameplayConfig.DEFAULTS, ConfigFile.gameplay(dir).load());
        // The rejected file is left exactly as written and is not overwritten with the defaults.
        assertEquals(text, read("hungerreborn.json"));
    }

    private void write(String name, String text) throws IOException {
        Files.writeString(dir.resolve(name), text);
    }

    private String read(String name) throws IOException {
        return Files.readString(dir.resolve(name));
    }
}
