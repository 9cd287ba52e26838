// Stand-in for Minecraft's SoundEvent (the game can't be had here).
package net.minecraft.sounds;

import java.util.Optional;

import net.minecraft.resources.Identifier;

/** With no fixed range, the sound is heard farther the louder it is played. */
public record SoundEvent(Identifier location, Optional<Float> fixedRange) {

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location, Optional.empty());
    }
}
