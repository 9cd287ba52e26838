// Stand-in for Minecraft's ClientboundSoundPacket (the game can't be had here).
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;

public record ClientboundSoundPacket(Holder<SoundEvent> sound, double x, double y, double z,
                                     float volume, float pitch) implements Packet {
}
