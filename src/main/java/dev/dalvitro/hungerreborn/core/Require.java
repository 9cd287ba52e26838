/*
 * Provides range checks that return the value unchanged, so they can be used inline in
 * assignments. A failed check throws an `IllegalArgumentException` naming the value, the bound and
 * what was given. That is the exception `InvalidValues.asDecodeErrors` turns into a decode error.
 */
package dev.dalvitro.hungerreborn.core;

/**
 * Validate values and throw an {@link IllegalArgumentException} with a short message
 * when one is out of range.
 */
public final class Require {
    private Require() {
    }

    public static int atLeast(int minimum, int value, String name) {
        if (value < minimum) {
            throw new IllegalArgumentException(name + " must be at least " + minimum + ", got " + value);
        }
        return value;
    }

    public static double atLeast(double minimum, double value, String name) {
        // The condition is negated so that NaN fails: `NaN >= 0` is false, so `atLeast(0, NaN,
        // "x")` throws.
        if (!(value >= minimum)) {
            throw new IllegalArgumentException(name + " must be at least " + minimum + ", got " + value);
        }
        return value;
    }

    public static double positive(double value, String name) {
        // Rejects zero, negatives and NaN.
        if (!(value > 0)) {
            throw new IllegalArgumentException(name + " must be greater than 0, got " + value);
        }
        return value;
    }

    public static double between(double minimum, double maximum, double value, String name) {
        // Both ends are inclusive: `between(0, 1, 1.0, ...)` passes, while NaN fails.
        if (!(value >= minimum && value <= maximum)) {
            throw new IllegalArgumentException(
                name + " must be between " + minimum + " and " + maximum + ", got " + value);
        }
        return value;
    }
}
