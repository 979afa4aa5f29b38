/*
 * Holds shared interpolator instances that MotionSpec maps platform interpolators onto, plus
 * linear interpolation helpers for floats and ints.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MotionUtils {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();

    static {
        new DecelerateInterpolator();
    }

    /**
     * Unclamped: lerp(10, 20, 0.25) = 12.5, and a fraction outside 0..1 extrapolates past either
     * end.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return (endValue - startValue) * fraction + startValue;
    }

    /**
     * Clamps to startValue or endValue outside [startFraction, endFraction];
     * mapClamped(0, 100, 10, 20, 15) = 50. When startFraction == endFraction one bound check always
     * matches, so the division never runs.
     */
    public static float mapClamped(float startValue, float endValue, float startFraction,
                                   float endFraction, float fraction) {

        return fraction <= startFraction ? startValue : fraction >= endFraction ? endValue
                : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    /**
     * Rounds only the scaled span and then adds startValue, so lerpInt(0, 10, 0.25f) gives
     * round(2.5) = 3. Math.round rounds halves upward, so lerpInt(10, 0, 0.25f) gives round(-2.5)
     * = -2 and returns 8. The fraction is not clamped.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {

        return Math.round(fraction * (endValue - startValue)) + startValue;
    }

}
