// Stand-in for Minecraft's RenderPipeline (the game can't be had here): nothing is rendered.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline() {
}
