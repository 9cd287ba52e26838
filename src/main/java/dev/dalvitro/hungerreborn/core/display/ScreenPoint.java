/*
 * A pixel coordinate pair; HudLayout returns one per slot's top-left corner.
 */
package dev.dalvitro.hungerreborn.core.display;

public record ScreenPoint(int x, int y) {
}
