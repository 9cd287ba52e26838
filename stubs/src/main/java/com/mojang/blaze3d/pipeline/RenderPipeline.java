// Stand-in for Minecraft's RenderPipeline (the game can't be had here): nothing is rendered, only named.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
