package A0;

/**
 * When the last accepted tap was, in milliseconds; 0 before any.
 */
public final class ClickThrottle {

    public long lastClickMillis;
}
