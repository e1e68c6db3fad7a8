// Stand-in for EasingInterpolator: an Android interpolator following the named easing curve.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    /** How far a back curve overshoots past its end. */
    private static final float OVERSHOOT = 1.70158f;

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        switch (ease) {
            case BACK_OUT: {
                float t = input - 1f;
                return t * t * ((OVERSHOOT + 1f) * t + OVERSHOOT) + 1f;
            }
            default:
                return input;
        }
    }
}
