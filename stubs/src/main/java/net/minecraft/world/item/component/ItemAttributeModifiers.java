// Stand-in for Minecraft's ItemAttributeModifiers (the game can't be had here): its number format.
package net.minecraft.world.item.component;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ItemAttributeModifiers {
    public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private ItemAttributeModifiers() {
    }
}
