// Stand-in for Minecraft's ServerLevel (the game can't be had here): a dimension's players, and the
// sounds and particles it sends them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
    private final Identifier dimension;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(Identifier dimension, GameRules gameRules) {
        super(false, gameRules);
        this.dimension = dimension;
    }

    public Identifier dimension() {
        return dimension;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    /** Sent to every player here but the one given, who plays the sound itself. */
    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source,
                          float volume, float pitch) {
        players.stream().filter(player -> player != except)
                .forEach(player -> player.connection.send(new ClientboundSoundPacket(sound, x, y, z, volume, pitch)));
    }

    /** Returns how many players it was sent to. */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        players.forEach(player -> player.connection.send(new ClientboundLevelParticlesPacket(particle)));
        return players.size();
    }
}
