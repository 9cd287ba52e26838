// Stand-in for Minecraft's BuiltInRegistries (the game can't be had here): the items and effects this stand-in knows.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Identifier.parse("air"));
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(null);

    static {
        Items.bootstrap();
        MobEffects.bootstrap();
    }

    private BuiltInRegistries() {
    }
}
