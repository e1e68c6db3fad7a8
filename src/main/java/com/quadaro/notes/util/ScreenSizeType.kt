/*
 * Models the two layout kinds. Only Tablet carries an orientation, so isPortrait is false for
 * Phone and for landscape tablets.
 */
package com.quadaro.notes.util

sealed interface ScreenSizeType {
    val isPortrait: Boolean
        get() = this is Tablet && this.orientation == Orientation.PORTRAIT

    data object Phone : ScreenSizeType {
        override fun toString(): String = "PHONE"
    }

    data class Tablet(val orientation: Orientation) : ScreenSizeType {
        override fun toString(): String = "TABLET(orientation=$orientation)"
    }

    enum class Orientation {
        PORTRAIT,
        LANDSCAPE
    }
}
