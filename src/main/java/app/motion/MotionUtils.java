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
     * Unclamped: lerp(10, 20, 0.25) = 12.5, and f3 outside 0..1 extrapolates past either end.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f2 - f) * f3 + f;
    }

    /**
     * Clamps to f or f2 outside [f3, f4]; mapClamped(0, 100, 10, 20, 15) = 50. When f3 == f4 one
     * bound check always matches, so the division never runs.
     */
    public static float mapClamped(float f, float f2, float f3, float f4, float f6) {

        return f6 <= f3 ? f : f6 >= f4 ? f2 : lerp(f, f2, (f6 - f3) / (f4 - f3));
    }

    /**
     * Only the delta is rounded: lerpInt(0, 3, 0.5) = round(1.5) = 2.
     */
    public static int lerpInt(int i, int i2, float f) {

        return Math.round(f * (i2 - i)) + i;
    }

}
