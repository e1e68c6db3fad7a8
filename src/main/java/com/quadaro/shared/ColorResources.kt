package com.quadaro.shared

/**
 * Colours of the background picker.
 */
object ColorResources {
    @JvmField val SECTION_BACKGROUND = R.color.section_colored_background
}
