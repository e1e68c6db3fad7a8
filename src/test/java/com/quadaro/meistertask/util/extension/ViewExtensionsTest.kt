/*
 * Checks that setUppercaseHint sets the hint to "TASK BOARDS" as a Spanned text whose single
 * AbsoluteSizeSpan has the pixel size of the given dimension.
 */
package com.quadaro.meistertask.util.extension

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.resources.ids.StringIds
import com.quadaro.meistertask.DimenResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewExtensionsTest {
    @Test
    fun uppercaseHintReadsTheStringAndTheSizeByTheIdsTheCodeHolds() {
        val editText = EditText(ApplicationProvider.getApplicationContext())
        editText.setUppercaseHint(StringIds.appNameString, DimenResources.dimen7f070055)

        val hint = editText.hint as Spanned
        assertEquals("TASK BOARDS", hint.toString())
        val size = hint.getSpans(0, hint.length, AbsoluteSizeSpan::class.java).single().size
        // The expected size is read from the same resources, so the check follows whatever value
        // that dimension resolves to.
        assertEquals(editText.resources.getDimensionPixelSize(DimenResources.dimen7f070055), size)
    }
}
