// Stand-in for Minecraft's MobEffects (the game can't be had here): a few vanilla effects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = register("hunger");

    private MobEffects() {
    }

    public static void bootstrap() {
        register("slowness");
        register("speed");
    }

    private static Holder<MobEffect> register(String name) {
        return BuiltInRegistries.MOB_EFFECT.wrapAsHolder(BuiltInRegistries.MOB_EFFECT.register(Identifier.parse(name), new MobEffect()));
    }
}
