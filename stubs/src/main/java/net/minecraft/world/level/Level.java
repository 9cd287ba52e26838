// Stand-in for Minecraft's Level (the game can't be had here): one side's world, its time and rules.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.gamerules.GameRules;

public class Level {
    private final boolean clientSide;
    private final GameRules gameRules;
    private final RandomSource random = new RandomSource(0);
    private long gameTime;

    public Level(boolean clientSide, GameRules gameRules) {
        this.clientSide = clientSide;
        this.gameRules = gameRules;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void advanceTime() {
        gameTime++;
    }
}
