/*
 * Hosts the BottomSheet composable in a ComponentActivity through setContent and tracks the
 * window's status bar colour while the sheet opens and after it leaves composition. A
 * mutableStateOf flag decides whether the sheet is composed at all, so setting the flag to false
 * drives the close path.
 */
package com.quadaro.meisterkit.ui.components

import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.quadaro.meisterkit.ColorResources
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An open bottom sheet colours the status bar, which gets its earlier colour back once the sheet is gone. */
@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun theStatusBarGetsItsColourBackWhenTheSheetCloses() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This colour differs from the sheet's, so the last check can tell a restored colour from
        // one that was kept.
        activity.window.statusBarColor = Color.RED
        val open = mutableStateOf(true)
        // onClose clears the same flag, so a close from inside the sheet would remove it the same
        // way the test does at the end.
        activity.setContent { if (open.value) BottomSheet(onClose = { open.value = false }) { Text("Sheet") } }
        val sheetColour = ContextCompat.getColor(activity, ColorResources.bottomSheetBackground)
        // Polls up to 40 times, advancing the looper by 100 ms each time, which gives the sheet up
        // to about 4 seconds to apply its colour before the assertion.
        for (i in 0 until 40) {
            if (activity.window.statusBarColor == sheetColour) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(sheetColour, activity.window.statusBarColor)

        open.value = false
        // Half a second of looper time lets recomposition drop the sheet and put the earlier
        // colour back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(Color.RED, activity.window.statusBarColor)
    }
}
