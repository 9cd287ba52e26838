package dev.dalvitro.hungerreborn;

import dev.dalvitro.hungerreborn.network.PayloadSender;
import dev.dalvitro.hungerreborn.player.PlayerFoodStore;

import java.nio.file.Path;

/**
 * Everything the loader neutral core needs from the loader it was started by:
 * where config files live, how to reach each player's persistent data, and how to send payloads.
 */
public record Platform(Path configDirectory, PlayerFoodStore foodStore, PayloadSender payloadSender) {
}
