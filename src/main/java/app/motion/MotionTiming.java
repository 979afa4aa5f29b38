package app.motion;

import android.animation.TimeInterpolator;

import java.util.Objects;

/**
 * One property's timing in a MotionSpec; equal to another with the same values.
 */
public final class MotionTiming {

    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && Objects.equals(interpolator, other.interpolator);
    }

    @Override
    public int hashCode() {
        return Objects.hash(delay, duration, interpolator, repeatCount, repeatMode);
    }

    @Override
    public String toString() {
        return "MotionTiming{delay: " + delay + " duration: " + duration + " interpolator: "
                + interpolator + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}";
    }
}
