/*
 * Categories for checks and flags; FlagData looks up flag counts by these.
 */
package anticheat.flight;

public enum CheckType {
    MOVEMENT, FLIGHT, GROUND, SETBACK,
    FLY_A, FLY_B, FLY_C, FLY_D, FLY_E, FLY_F,
    HIGH_MOTION, HOVER, AIR_TIME, STALL_MOVE, ZERO_MOTION
}
