package dev.dalvitro.hungerreborn.gameplay;

import dev.dalvitro.hungerreborn.HungerReborn;
import dev.dalvitro.hungerreborn.core.slot.FoodSlot;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/** The feedback when a purging food is eaten: a sound, and a spray of the lost foods. */
public final class PurgeEffects {

    /**
     * Public so the sound event can be registered under the same id.
     */
    public static final Identifier SOUND_ID = HungerReborn.id("player.purge");

    /**
     * A variable range event, so the hearing range scales with volume.
     */
    private static final Holder<SoundEvent> SOUND = Holder.direct(SoundEvent.createVariableRangeEvent(SOUND_ID));
    private static final float VOLUME = 1.0f;
    private static final float PITCH = 1.0f;

    private static final int PARTICLES_PER_FOOD = 8;
    /**
     * Measured in blocks along the look direction.
     */
    private static final double MOUTH_IN_FRONT_OF_EYES = 0.3;
    // How far below eye level the spray starts.
    private static final double MOUTH_BELOW_EYES = 0.15;
    // Speed along the look direction.
    private static final double SPRAY_SPEED = 0.25;
    /**
     * triangle(0, 0.08) gives values between -0.08 and 0.08, clustered near 0. One value is drawn
     * for each axis.
     */
    private static final double SPRAY_SPREAD = 0.08;
    // A particle count of zero makes the offsets act as the particle's velocity, scaled by VELOCITY_SCALE.
    private static final int VELOCITY_ENCODED_AS_DIRECTION = 0;
    /**
     * A scale of 1.0 keeps the velocity exactly as computed.
     */
    private static final double VELOCITY_SCALE = 1.0;

    private PurgeEffects() {
    }

    public static void play(ServerPlayer player, List<FoodSlot> foodsLost) {
        ServerLevel level = player.level();

        // A null source player sends the sound to the purging player as well.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SOUND, SoundSource.PLAYERS, VOLUME, PITCH);

        Vec3 look = player.getLookAngle();
        // For a player looking straight ahead, the spray starts 0.3 blocks forward and 0.15 blocks
        // below the eyes.
        Vec3 mouth = player.getEyePosition()
                .add(look.scale(MOUTH_IN_FRONT_OF_EYES))
                .subtract(0, MOUTH_BELOW_EYES, 0);

        for (FoodSlot food : foodsLost) {
            // Identifier.parse throws on a malformed id. Ids with no registered item produce no
            // particles.
            BuiltInRegistries.ITEM.getOptional(Identifier.parse(food.foodId()))
                    .ifPresent(item -> spray(level, new ItemParticleOption(ParticleTypes.ITEM, item), mouth, look));
        }
    }

    private static void spray(ServerLevel level, ItemParticleOption particle, Vec3 mouth, Vec3 look) {
        RandomSource random = level.getRandom();

        // For example, 3 lost foods give 24 particles.
        for (int i = 0; i < PARTICLES_PER_FOOD; i++) {
            Vec3 velocity = look.scale(SPRAY_SPEED)
                    .add(spread(random), spread(random), spread(random));

            level.sendParticles(particle, mouth.x, mouth.y, mouth.z, VELOCITY_ENCODED_AS_DIRECTION,
                    velocity.x, velocity.y, velocity.z, VELOCITY_SCALE);
        }
    }

    private static double spread(RandomSource random) {
        return random.triangle(0, SPRAY_SPREAD);
    }
}
