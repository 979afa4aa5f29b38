package app.motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zalvirix.quicktimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TimeInterpolator mapped(TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(new View(app), "alpha", 0f, 1f);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return ((MotionTiming) MotionSpec.fromAnimators(new ArrayList<>(List.of(animator))).timings.get("alpha")).interpolator;
    }

    @Test
    public void specFromAnAnimatorResourceHasItsTimingsAndEqualsAnotherLoad() {
        MotionSpec spec = MotionSpec.fromResource(app, android.R.animator.fade_in);

        MotionTiming alpha = (MotionTiming) spec.timings.get("alpha");
        assertEquals(AnimatorInflater.loadAnimator(app, android.R.animator.fade_in).getDuration(), alpha.duration);
        // fade_in accelerates, which maps to fast-out-linear-in
        assertSame(MotionUtils.fastOutLinearInInterpolator, alpha.interpolator);
        MotionSpec again = MotionSpec.fromResource(app, android.R.animator.fade_in);
        assertEquals(spec, again);
        assertEquals(spec.hashCode(), again.hashCode());
        assertNull(MotionSpec.fromResource(app, R.string.common_error));
    }

    @Test
    public void onlyObjectAnimatorsMakeASpecAndTheirInterpolatorsAreMapped() {
        ArrayList<Object> animators = new ArrayList<>(List.of(ValueAnimator.ofFloat(0f, 1f)));
        assertThrows(IllegalArgumentException.class, () -> MotionSpec.fromAnimators(animators));

        assertSame(MotionUtils.fastOutSlowInInterpolator, mapped(null));
        assertSame(MotionUtils.linearOutSlowInInterpolator, mapped(new DecelerateInterpolator()));
        LinearInterpolator linear = new LinearInterpolator();
        assertSame(linear, mapped(linear));
    }

    @Test
    public void interpolationHelpers() {
        assertEquals(12.5f, MotionUtils.lerp(10f, 20f, 0.25f), 0f);
        assertEquals(50f, MotionUtils.mapClamped(0f, 100f, 10f, 20f, 15f), 0f);
        assertEquals(0f, MotionUtils.mapClamped(0f, 100f, 10f, 20f, 5f), 0f);
        assertEquals(100f, MotionUtils.mapClamped(0f, 100f, 10f, 20f, 25f), 0f);
        assertEquals(2, MotionUtils.lerpInt(0, 3, 0.5f));
        assertTrue(MotionUtils.fastOutSlowInInterpolator instanceof FastOutSlowInInterpolator);
        assertTrue(MotionUtils.linearOutSlowInInterpolator instanceof LinearOutSlowInInterpolator);
        assertTrue(MotionUtils.fastOutLinearInInterpolator instanceof FastOutLinearInInterpolator);
    }
}
