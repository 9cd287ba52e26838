// Stand-in for Minecraft's MultiPlayerGameMode (the game can't be had here).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private GameType gameType = GameType.SURVIVAL;

    public void setLocalMode(GameType gameType) {
        this.gameType = gameType;
    }

    public boolean canHurtPlayer() {
        return gameType == GameType.SURVIVAL;
    }
}
