/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.animation.Easing), which is not
 * served: the easing curve the app animates its pie charts with.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Circular ease-in for the first half of the animation, circular ease-out for the second. */
    public static final EasingFunction EaseInOutCirc = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return -0.5f * ((float) Math.sqrt(1f - t * t) - 1f);
        }
        t -= 2f;
        return 0.5f * ((float) Math.sqrt(1f - t * t) + 1f);
    };
}
