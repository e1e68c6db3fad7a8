// Stand-in for the easing curves of EasingInterpolator.
package com.daasuu.ei;

public enum Ease {
    BACK_OUT
}
