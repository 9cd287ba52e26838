// Stand-in for Minecraft's Commands (the game can't be had here).
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.Predicate;

public final class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;

    private Commands() {
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static Predicate<CommandSourceStack> hasPermission(int level) {
        return source -> source.permissionLevel() >= level;
    }

    /**
     * Only INTEGRATED here; the game's enum also lists ALL and DEDICATED.
     */
    public enum CommandSelection {
        INTEGRATED
    }
}
