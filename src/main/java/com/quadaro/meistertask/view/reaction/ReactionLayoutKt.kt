package com.quadaro.meistertask.view.reaction

import android.view.ViewGroup

// Reads the width; writing sets width and height to the same value.
private var ViewGroup.LayoutParams.size: Int
    get() = width
    set(value) {
        width = value
        height = value
    }

/**
 * Truncates toward zero, e.g. lerp(10, 20, 0.5f) = 15 and lerp(0, 5, 0.5f) = 2.
 */
private fun lerp(from: Int, to: Int, progress: Float): Int = from + ((to - from) * progress).toInt()

private fun Pair<Int, Int>.interpolatePair(progress: Float): Int = lerp(first, second, progress)
