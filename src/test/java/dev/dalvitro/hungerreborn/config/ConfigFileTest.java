package dev.dalvitro.hungerreborn.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dalvitro.hungerreborn.core.config.ClientConfig;
import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.core.display.HudAnchor;
import dev.dalvitro.hungerreborn.core.display.HudPosition;
import dev.dalvitro.hungerreborn.core.slot.EatingRules;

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

        assertTrue(read("hungerreborn.json").contains("\"reset_threshold\": 0.25"));
        assertEquals(GameplayConfig.DEFAULTS, ConfigFile.gameplay(dir).load());
    }

    @Test
    void partialFileLiesOverTheDefaultsAndUnknownNamesAreDropped() throws IOException {
        write("hungerreborn.json", "{\"eating\": {\"slot_count\": 5, \"slot_colour\": 1}, \"colour\": \"red\"}");

        GameplayConfig config = ConfigFile.gameplay(dir).load();

        assertEquals(new EatingRules(5, 0.25), config.eating());
        assertEquals(GameplayConfig.DEFAULTS.health(), config.health());
        String saved = read("hungerreborn.json");
        assertTrue(saved.contains("\"slot_count\": 5") && saved.contains("\"max_health_cap\": 40.0"), saved);
        assertFalse(saved.contains("colour"), saved);
    }

    @Test
    void invalidFileKeepsTheDefaultsAndTheUserText() throws IOException {
        for (String text : new String[] {"{\"eating\": {\"slot_count\": 5", "{\"eating\": {\"slot_count\": 0}}"}) {
            write("hungerreborn.json", text);
            assertEquals(GameplayConfig.DEFAULTS, ConfigFile.gameplay(dir).load());
            assertEquals(text, read("hungerreborn.json"));
        }
        String wrongEnum = "{\"hud\": {\"anchor\": \"middle\"}}";
        write("hungerreborn-client.json", wrongEnum);
        assertEquals(ClientConfig.DEFAULTS, ConfigFile.client(dir).load());
        assertEquals(wrongEnum, read("hungerreborn-client.json"));
    }

    @Test
    void clientConfigReadsAndWritesLowerCaseEnumNames() throws IOException {
        write("hungerreborn-client.json", "{\"hud\": {\"anchor\": \"top_left\", \"offset_x\": 4}}");

        assertEquals(new ClientConfig(new HudPosition(HudAnchor.TOP_LEFT, 4, 0), true), ConfigFile.client(dir).load());
        assertTrue(read("hungerreborn-client.json").contains("\"anchor\": \"top_left\""));
    }

    private void write(String name, String text) throws IOException {
        Files.writeString(dir.resolve(name), text);
    }

    private String read(String name) throws IOException {
        return Files.readString(dir.resolve(name));
    }
}
