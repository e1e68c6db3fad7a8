/*
 * Inflates the due-date automation layout and binds it to a due-date view model. It then checks
 * the views after a day-count change and after a click, calling executePendingBindings after each
 * so the change is applied at once. Views are found by child index, so the test depends on the
 * layout's child order.
 */
package app.databinding

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutomationDetailBindingTest {
    @Test
    fun dueDateAutomationShowsTheDayCountAndTakesTheTodayChoice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val root = activity.layoutInflater.inflate(R.layout.fragment_automation_duedate, null) as ViewGroup
        val binding = AutomationDetailBinding(null, root)
        val viewModel = AutomationDueDateViewModel(null, 7L, -1L)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        val title = root.getChildAt(4) as TextView
        assertEquals("Not set", title.text.toString())

        // The day count is observed: a new count reaches the title on the next rebind.
        viewModel.setDaysValue(3)
        // Without this call the new count would stay pending, and the title would keep its old
        // text.
        binding.executePendingBindings()
        assertEquals("In 3 days", title.text.toString())

        // The first button picks "today", which the badge icon then shows as selected.
        root.getChildAt(0).performClick()
        binding.executePendingBindings()
        assertTrue(viewModel.todaySelected.get())
        val badge = root.getChildAt(1) as ImageView
        // The badge is identified by the drawable resource it was created from, not by its pixels.
        assertEquals(DrawableResources.mica, shadowOf(badge.drawable).createdFromResId)
    }
}
