/*
 * Checks how PinViewObservable reads and writes a pin's colour. A fresh Pin with no colour set
 * reads as the grey #8C8C8C. Picking a colour resource writes its hex to the Pin without alpha and
 * in lower case, and pinColor still reports the same grey.
 */
package com.quadaro.meistertask.home.mytasks.viewmodel

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.resources.IconResourceProvider
import com.quadaro.meistertask.R
import com.quadaro.shared.model.Pin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pin in the pin filter: its colour as the colour picker sets it and as the row shows it. */
@RunWith(RobolectricTestRunner::class)
class PinViewObservableTest {
    /**
     * The resources come from Robolectric's application context; IconResourceProvider resolves
     * colour ids through them.
     */
    private val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources

    @Test
    fun pickedColourIsStoredWithoutAlphaAndABlankColourShowsTheDefault() {
        val pin = Pin()
        val observable = PinViewObservable(pin, IconResourceProvider(resources, null))
        assertEquals(Color.parseColor("#8C8C8C"), observable.pinColor)

        observable.onColorChanged(R.color.dashboard_default_pin, 0)
        // The observable writes into the Pin it was given, so the stored hex is read straight off
        // pin.
        assertEquals("8c8c8c", pin.color)
        assertEquals(Color.parseColor("#8C8C8C"), observable.pinColor)
    }
}
