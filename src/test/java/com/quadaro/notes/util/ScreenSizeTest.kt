package com.quadaro.notes.util

import androidx.window.core.layout.WindowSizeClass
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenSizeTest {

    @Test
    fun screenSizeFollowsWidthUnlessHeightIsCompact() {
        assertEquals(ScreenSizeType.Phone, WindowSizeClass.compute(400f, 800f).toScreenSizeType())
        assertEquals(ScreenSizeType.Tablet(ScreenSizeType.Orientation.PORTRAIT), WindowSizeClass.compute(700f, 1000f).toScreenSizeType())
        assertEquals(ScreenSizeType.Tablet(ScreenSizeType.Orientation.LANDSCAPE), WindowSizeClass.compute(1000f, 700f).toScreenSizeType())
        // a wide window that is short (a phone in landscape) still counts as a phone
        assertEquals(ScreenSizeType.Phone, WindowSizeClass.compute(900f, 400f).toScreenSizeType())
    }
}
