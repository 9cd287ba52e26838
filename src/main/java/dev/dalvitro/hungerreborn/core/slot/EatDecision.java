package dev.dalvitro.hungerreborn.core.slot;

public enum EatDecision {

    /** A free slot takes this as a newly eaten food. */
    FILL_EMPTY_SLOT,

    /** The food's own nearly spent slot is refreshed with full new stats. */
    RESET_SLOT,

    /** Every slot is full, so the resettable one closest to expiring is spent for this food. */
    REPLACE_EXPIRING_SLOT,

    /** This food already holds a slot that can't be reset yet. */
    ALREADY_EATEN,

    /** The player can't take any more food right now. */
    NO_ROOM;

    /** Whether the eating actually happens. */
    public boolean allowsEating() {
        // Only the three decisions that change a slot allow eating; ALREADY_EATEN and NO_ROOM
        // leave the slots untouched.
        return this == FILL_EMPTY_SLOT || this == RESET_SLOT || this == REPLACE_EXPIRING_SLOT;
    }
}
