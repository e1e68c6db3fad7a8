/*
 * Checks what the due date dialog's observable returns: the starting due-in, null with false data
 * for the text "1000", 0 with true data when immediate is chosen, and -1 once immediate is
 * cleared.
 */
package com.quadaro.meistertask.features.project.recurringtasks

import com.quadaro.meistertask.features.project.recurringtasks.ui.dialog.RecurringDueDateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecurringDueDateDialogTest {

    @Test
    fun theChosenDueInIsWhatTheDialogHandsBack() {
        val observable = RecurringDueDateDialog.DueDateObservable(5)
        assertEquals(5, observable.computeDueIn())

        observable.dueInText = "1000"
        assertNull(observable.computeDueIn())
        assertEquals(false, observable.dueInData.value)

        observable.immediateSelected = true
        assertEquals(0, observable.computeDueIn())
        assertEquals(true, observable.dueInData.value)

        // Clearing immediate does not bring back the starting 5.
        observable.immediateSelected = false
        assertEquals(-1, observable.computeDueIn())
    }
}
