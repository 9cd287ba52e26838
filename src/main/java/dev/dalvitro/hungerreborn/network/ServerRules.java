package dev.dalvitro.hungerreborn.network;

import dev.dalvitro.hungerreborn.core.config.GameplayConfig;
import dev.dalvitro.hungerreborn.food.FoodStatsSource;
import dev.dalvitro.hungerreborn.gameplay.FoodEating;
import dev.dalvitro.hungerreborn.gameplay.SlotTimers;

/** The rules the client runs from the server's config, for one connected server. */
public record ServerRules(GameplayConfig config, FoodStatsSource foodStats, FoodEating eating, SlotTimers slotTimers) {}
