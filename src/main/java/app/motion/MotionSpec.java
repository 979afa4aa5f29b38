/*
 * Builds a per-property animation description from an animator resource. Each ObjectAnimator adds
 * its value holders to propertyValues and a MotionTiming (delay, duration, interpolator, repeat
 * settings) to timings, both keyed by property name. fromResource unwraps an AnimatorSet into its
 * children and returns null when loading fails. Equality and hashing compare timings only.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class MotionSpec {

    public final SimpleArrayMap timings = new SimpleArrayMap(0);
    public final SimpleArrayMap propertyValues = new SimpleArrayMap(0);

    /**
     * Returns null instead of throwing when the resource can't be inflated or when fromAnimators
     * rejects a child, and logs the resource ID in hex.
     */
    public static MotionSpec fromResource(Context context, int i) {

        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            // Only the set's direct children are taken. A nested AnimatorSet child is not an
            // ObjectAnimator, so fromAnimators throws, and the catch below turns that into null.
            if (loadAnimator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            } else if (loadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return fromAnimators(arrayList);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException at the first element that isn't an ObjectAnimator. An empty
     * list yields an empty spec. Two animators on the same property name share one key, so the
     * later one replaces the earlier in both maps.
     */
    public static MotionSpec fromAnimators(ArrayList arrayList) {

        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            // Platform curves are swapped for the matching MotionUtils instances. A missing or
            // accelerate-decelerate interpolator becomes fast-out-slow-in, accelerate becomes
            // fast-out-linear-in and decelerate becomes linear-out-slow-in. Any other interpolator
            // is kept as is.
            if ((timeInterpolator instanceof AccelerateDecelerateInterpolator) || timeInterpolator == null) {
                timeInterpolator = MotionUtils.fastOutSlowInInterpolator;
            } else if (timeInterpolator instanceof AccelerateInterpolator) {
                timeInterpolator = MotionUtils.fastOutLinearInInterpolator;
            } else if (timeInterpolator instanceof DecelerateInterpolator) {
                timeInterpolator = MotionUtils.linearOutSlowInInterpolator;
            }
            MotionTiming motionTiming = new MotionTiming();
            motionTiming.repeatCount = 0;
            motionTiming.repeatMode = 1;
            motionTiming.delay = startDelay;
            motionTiming.duration = duration;
            motionTiming.interpolator = timeInterpolator;
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, motionTiming);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValues is not compared, so two specs with equal timings but different animated
        // values are equal; hashCode matches this.
        return timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {

        return timings.hashCode();
    }

    @Override
    public final String toString() {

        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + timings + "}\n";
    }

}
