/*
 * Checks the one-line description that an automation row shows for a stored action. The helper
 * builds an ObjectAction from a handler and its raw JSON params, hands it to the static
 * setActionDescText with a plain TextView, and returns the text it set. Robolectric provides the
 * context for that TextView.
 */
package com.quadaro.meistertask.features.project.automations

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel
import com.quadaro.shared.model.ObjectAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutomationRowViewModelTest {

    /**
     * forAddingScreen defaults to false, the list-row wording; only one case below checks the
     * adding screen.
     */
    private fun description(handler: ObjectAction.Handler, params: String, forAddingScreen: Boolean = false): String {
        val action = ObjectAction().apply {
            // The handler is stored as the enum's value, the same form that saved rows hold.
            this.handler = handler.value
            this.params = params
        }
        val textView = TextView(ApplicationProvider.getApplicationContext())
        AutomationRowViewModel.setActionDescText(textView, action, forAddingScreen)
        return textView.text.toString()
    }

    @Test
    fun aRowDescribesWhatItsHandlerDoes() {
        assertEquals("Set status to completed", description(ObjectAction.Handler.AutoStatusHandler, """{"status":2}"""))
        // The "#team" recipient is described as everyone in the project, and any other recipient
        // by its address as given.
        assertEquals("Send an email to everyone in the project", description(ObjectAction.Handler.AutoEmailHandler, """{"recipient":"#team"}"""))
        assertEquals("Send an email to a@b.io", description(ObjectAction.Handler.AutoEmailHandler, """{"recipient":"a@b.io"}"""))
        // On the adding screen the same status action gets an empty description.
        assertEquals("", description(ObjectAction.Handler.AutoStatusHandler, """{"status":2}""", forAddingScreen = true))
    }

    @Test
    fun aDueDateRowNamesOneDayOnItsOwn() {
        val dueDate = ObjectAction.Handler.AutoDueDateHandler
        // A count of 1 reads as "tomorrow"; higher counts read "N days later", as the next case
        // checks with 3.
        assertEquals("Set the due date to tomorrow", description(dueDate, """{"due_date_action":"in_x_days","in_how_many_days":1}"""))
        assertEquals("Set the due date to 3 days later", description(dueDate, """{"due_date_action":"in_x_days","in_how_many_days":3}"""))
        assertEquals("Remove the due date", description(dueDate, """{"due_date_action":"remove"}"""))
    }
}
