package com.quadaro.shared

/**
 * Pictures of the background picker.
 */
object DrawableResources {
    @JvmField val FALLBACK_BACKGROUND = R.drawable.fallback_background
    @JvmField val RANDOM_BACKGROUND = R.drawable.random_background
}
