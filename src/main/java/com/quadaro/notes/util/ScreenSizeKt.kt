/*
 * Maps a window size class to the app's ScreenSizeType. A compact width or a compact height counts
 * as a phone. Otherwise the width class picks the tablet orientation.
 */
package com.quadaro.notes.util

import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass

fun WindowSizeClass.isPhoneSized(): Boolean {
    // This reduces to "width or height is compact", so an expanded-width, compact-height window
    // still counts as a phone.
    return this.windowWidthSizeClass == WindowWidthSizeClass.COMPACT ||
        (
            this.windowWidthSizeClass != WindowWidthSizeClass.COMPACT &&
                this.windowHeightSizeClass == WindowHeightSizeClass.COMPACT
            )
}

fun WindowSizeClass.toScreenSizeType(): ScreenSizeType = when {
    this.isPhoneSized() -> ScreenSizeType.Phone

    this.windowWidthSizeClass == WindowWidthSizeClass.MEDIUM -> ScreenSizeType.Tablet(
        ScreenSizeType.Orientation.PORTRAIT
    )

    this.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED -> ScreenSizeType.Tablet(
        ScreenSizeType.Orientation.LANDSCAPE
    )

    else -> ScreenSizeType.Phone
}
