package app.timer;

/**
 * QuantKeeper's registry; no code reads from it.
 */
public final class TimerDefaults {
}
