// Stand-in for Minecraft's ParticleType (the game can't be had here).
package net.minecraft.core.particles;

public record ParticleType<T extends ParticleOptions>() {
}
