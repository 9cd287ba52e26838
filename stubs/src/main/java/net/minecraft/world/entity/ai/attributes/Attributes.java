// Stand-in for Minecraft's Attributes (the game can't be had here).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("max_health", 20.0));

    private Attributes() {
    }
}
