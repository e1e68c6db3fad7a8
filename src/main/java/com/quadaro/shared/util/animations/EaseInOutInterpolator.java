/*
 * Eases animation progress with a cubic curve that starts slow, speeds up through the middle and
 * slows at the end; input 0.5 maps to 0.5.
 */
package com.quadaro.shared.util.animations;

import android.view.animation.Interpolator;

public class EaseInOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input)
    {
        if ((input/=0.5f) < 1)
            return 0.5f*input*input*input;

        return 0.5f*((input-=2)*input*input + 2);
    }
}
