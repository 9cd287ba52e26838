package dev.dalvitro.hungerreborn.client;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Whether a ridden mount's hearts claim the food bar's row for themselves.
 *
 * <p>Such a mount draws its own heart row over the same row that would otherwise hold
 * our slots, so our bar has to step out of the way until it dismounts.
 */
public final class MountHealth {
	private MountHealth() {
	}

	public static boolean replacesFoodBar(Player player) {
		return player.getVehicle() instanceof LivingEntity mount
				&& mount.showVehicleHealth()
				&& heartCount(mount) > 0;
	}

	/** One heart holds two points of health. */
	private static int heartCount(LivingEntity mount) {
		// Max health is rounded to the nearest point, then halved. 20.0 gives 10 hearts, while 1.0
		// gives 0, so that mount leaves the row alone.
		return (int) (mount.getMaxHealth() + 0.5F) / 2;
	}
}
