/*
 * Builds a per-property animation description from an animator resource or from a list of
 * animators. loadSpec inflates the resource and hands its animators to fromAnimators.
 * fromAnimators records, keyed by property name, each ObjectAnimator's PropertyValuesHolder array
 * and a MotionTiming holding delay, duration, interpolator and repeat settings. Equality and
 * hashing look only at the timings.
 */
package motion;

import logging.Logger;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import q.v0_2;

public final class MotionSpec {
    /**
     * MotionTiming per animated property, stored with put under the property name.
     */
    public final v0_2 timings;
    /**
     * PropertyValuesHolder arrays, stored with put under the property name.
     */
    public final v0_2 propertyValues;

    public MotionSpec() {
        timings = new v0_2(0);
        propertyValues = new v0_2(0);
    }

    /**
     * Returns null when the resource inflates to null or fails to load; a failure is also logged
     * with the resource id in hex.
     */
    public static MotionSpec loadSpec(final Context context, final int id) {
        try {
            final Animator animator = AnimatorInflater.loadAnimator(context, id);
            // Only the direct children of an AnimatorSet are used; a single animator is wrapped in
            // a one-item list.
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet)animator).getChildAnimations());
            }
            if (animator != null) {
                final ArrayList list = new ArrayList();
                list.add(animator);
                return fromAnimators(list);
            }
        }
        catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x"
                            + Integer.toHexString(id),
                    (Throwable)e);
        }
        return null;
    }

    public static MotionSpec fromAnimators(final ArrayList list) {
        final MotionSpec spec = new MotionSpec();
        for (int size = list.size(), i = 0; i < size; ++i) {
            final Object o = list.get(i);
            // Any animator that is not an ObjectAnimator is passed to Logger.illegalArgument, and
            // the whole result becomes null, dropping properties already added.
            if (!(o instanceof ObjectAnimator)) {
                Logger.illegalArgument(o, "Animator must be an ObjectAnimator: ");
                return null;
            }
            final ObjectAnimator objectAnimator = (ObjectAnimator)o;
            final String propertyName = objectAnimator.getPropertyName();
            final PropertyValuesHolder[] values = objectAnimator.getValues();
            spec.propertyValues.put(propertyName, values);
            final String propertyName2 = objectAnimator.getPropertyName();
            final long startDelay = objectAnimator.getStartDelay();
            final long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Interpolators are mapped as follows: null or AccelerateDecelerateInterpolator
            // becomes MotionUtils.accelerateDecelerate, AccelerateInterpolator becomes accelerate,
            // and DecelerateInterpolator becomes decelerate. Any other kind is kept as it is.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.accelerate;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.decelerate;
                }
            } else {
                interpolator = MotionUtils.accelerateDecelerate;
            }

            final MotionTiming motionTiming = new MotionTiming();
            motionTiming.repeatCount = 0;
            motionTiming.repeatMode = 1;
            motionTiming.startDelay = startDelay;
            motionTiming.duration = duration;
            motionTiming.interpolator = interpolator;
            // Repeat count and mode come from the animator, replacing the values set just above.
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(propertyName2, motionTiming);
        }
        return spec;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // propertyValues is not compared, so two specs with equal timings but different values are
        // equal; hashCode follows the same rule.
        return o instanceof MotionSpec && timings.equals(((MotionSpec)o).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
