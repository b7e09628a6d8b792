/*
 * Holds shared interpolators plus float and int interpolation helpers used for motion.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import maps.MapGetOrPutUtils;
import v4.PathEasing;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final PathEasing accelerateDecelerate = new PathEasing(PathEasing.ACCELERATE_DECELERATE);
    public static final PathEasing accelerate = new PathEasing();

    public static final PathEasing decelerate = new PathEasing(PathEasing.DECELERATE);

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(final float startValue, final float endValue, final float fraction) {
        // Passes endValue, startValue, fraction and startValue, in that order, to
        // scaleDifferenceAndAdd.
        return MapGetOrPutUtils.scaleDifferenceAndAdd(endValue, startValue, fraction, startValue);
    }

    public static float clampedLerp(
            final float startValue, final float endValue, final float startFraction, final float endFraction, final float fraction) {
        // Fractions at or before startFraction give startValue, and fractions at or after
        // endFraction give endValue. In between, the fraction is rescaled: 0.4 within the range
        // 0.2 to 0.6 passes 0.5 to lerp.
        if (fraction <= startFraction) {
            return startValue;
        }
        return fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(final int from, final int to, final float fraction) {
        final float diff = ((float)(to - from));
        // Rounds with Math.round: from 10, to 20 and fraction 0.25 give round(2.5) = 3, so the
        // result is 13.
        return Math.round(fraction * diff) + from;
    }
}
