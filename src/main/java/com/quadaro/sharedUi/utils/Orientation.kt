package com.quadaro.sharedUi.utils

/**
 * Orientation that can be used in Compose.
 */
enum class Orientation {
    Vertical,
    Horizontal
}
