/*
 * Checks the due-date automation view model in both directions. fillParams writes the chosen day
 * count into a JSON object, and applyParams reads a stored object back into the observable fields.
 * The static setDueText turns a day count into the label a TextView shows, with Robolectric
 * supplying the context that the TextView needs.
 */
package com.quadaro.meistertask.features.project.automations

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutomationDueDateViewModelTest {

    /**
     * Builds a fresh JsonObject on each call, so every assertion sees only what fillParams wrote
     * for the model's current state.
     */
    private fun params(viewModel: AutomationDueDateViewModel) = JsonObject().also { viewModel.fillParams(it) }

    @Test
    fun aDueDateAutomationStoresTheChosenActionAndReadsItBack() {
        val viewModel = AutomationDueDateViewModel(null, 7L, -1L)
        viewModel.setDaysValue(0)
        // A count of 0 leaves the object empty, so "{}" here means no due-date action is written
        // at all.
        assertEquals("{}", params(viewModel).toString())

        viewModel.setDaysValue(3)
        assertEquals("""{"due_date_action":"in_x_days","in_how_many_days":3}""", params(viewModel).toString())

        val saved = AutomationDueDateViewModel(null, 7L, -1L)
        saved.applyParams(JsonParser.parseString("""{"due_date_action":"in_x_days","in_how_many_days":5}""").asJsonObject)
        // A stored "in_x_days" action selects the in-days choice, and its count goes into
        // daysValue unchanged.
        assertTrue(saved.inDaysSelected.get())
        assertEquals(5, saved.daysValue.get())
        // Applying a remove object after the in-days one shows that applyParams replaces the
        // earlier choice: fillParams then writes no days key.
        saved.applyParams(JsonParser.parseString("""{"due_date_action":"remove"}""").asJsonObject)
        assertEquals("""{"due_date_action":"remove"}""", params(saved).toString())
    }

    @Test
    fun theDueTextNamesTheDayCount() {
        val textView = TextView(ApplicationProvider.getApplicationContext())
        // -1 reads as unset; 1 gets its own word instead of "In 1 days"; larger counts use the
        // numbered form.
        AutomationDueDateViewModel.setDueText(textView, -1)
        assertEquals("Not set", textView.text.toString())
        AutomationDueDateViewModel.setDueText(textView, 1)
        assertEquals("Tomorrow", textView.text.toString())
        AutomationDueDateViewModel.setDueText(textView, 4)
        assertEquals("In 4 days", textView.text.toString())
    }
}
