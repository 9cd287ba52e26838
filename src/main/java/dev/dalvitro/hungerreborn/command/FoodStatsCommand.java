/*
 * Registers an operator-only `/hungerreborn stats` command that asks the loaded food stats for a
 * report and writes it as markdown into the server directory. `register` must be given the
 * dispatcher before the command exists; after that, `writeReport` runs once per invocation. Each
 * run replaces any earlier file with the same name. The sender gets either a clickable path and
 * the food count, or a failure message with a logged error.
 */
package dev.dalvitro.hungerreborn.command;

import com.mojang.brigadier.CommandDispatcher;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.report.FoodStatsReport;
import dev.dalvitro.hungerreborn.food.LoadedFoodStats;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

/**
 * Register {@code /hungerreborn stats} and its markdown food report.
 */
public final class FoodStatsCommand {
    public static final String REPORT_FILE_NAME = "hungerreborn-food-stats.md";
    private final LoadedFoodStats loadedFoods;

    public FoodStatsCommand(LoadedFoodStats loadedFoods) {
        this.loadedFoods = loadedFoods;
    }

    public void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("hungerreborn")
            .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
            .then(Commands.literal("stats")
                .executes(context -> writeReport(context.getSource()))));
    }

    private int writeReport(CommandSourceStack source) {
        FoodStatsReport report = loadedFoods.report();
        // The path is resolved against the server directory and made absolute, so the chat message
        // shows the full location no matter where the server was started.
        Path file = source.getServer().getServerDirectory()
            .resolve(REPORT_FILE_NAME)
            .toAbsolutePath();
        try {
            Files.writeString(file, report.toMarkdown());
        } catch (IOException failure) {
            HungerReborn.LOGGER.error("Could not write the food stats to {}", file, failure);
            source.sendFailure(Component.translatableWithFallback(
                "commands.hungerreborn.stats.failed",
                "Could not write the food stats to %s",
                file.toString()));
            // Returning 0 tells Brigadier the command failed, and it also skips the success
            // message below.
            return 0;
        }
        int foodCount = report.foods().size();
        // The message is built lazily from a supplier; `false` keeps it from being relayed to
        // other operators.
        source.sendSuccess(
            () -> Component.translatableWithFallback(
                "commands.hungerreborn.stats.written",
                "Wrote the stats of %s foods to %s",
                foodCount, copyablePath(file)),
            false);
        // The command result is the number of foods, so 120 foods give 120; an empty report also
        // yields 0, the same value as a failed write.
        return foodCount;
    }

    /**
     * Builds underlined chat text that copies the path to the clipboard when clicked and shows the
     * vanilla "click to copy" hint on hover.
     */
    private static Component copyablePath(Path file) {
        String path = file.toString();
        return Component.literal(path).withStyle(style -> style
            .withUnderlined(true)
            .withClickEvent(new ClickEvent.CopyToClipboard(path))
            .withHoverEvent(new HoverEvent.ShowText(Component.translatable("chat.copy.click"))));
    }
}
