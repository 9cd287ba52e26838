// Stand-in for Minecraft's ItemParticleOption (the game can't be had here): bits of an item flying off.
package net.minecraft.core.particles;

import net.minecraft.world.item.Item;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, Item item) implements ParticleOptions {
}
