// Stand-in for Minecraft's ClientboundLevelParticlesPacket (the game can't be had here).
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

public record ClientboundLevelParticlesPacket(ParticleOptions particle) implements Packet {
}
