/*
 * Binds a section header to a view entity and a LiveData open flag, then checks the title,
 * checkbox and button text. It checks them again after the flag changes, and then checks that
 * ticking the box writes back to the LiveData. The lifecycle owner is set before the LiveData is
 * bound, since data binding observes LiveData only through an owner.
 */
package app.databinding

import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.model.SectionHeaderViewEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProjectOverviewBindingTest {
    @Test
    fun sectionHeaderShowsItsEntityAndRebindsWhenTheOpenFlagChanges() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val root = activity.layoutInflater.inflate(R.layout.section_header, null)
        val binding = ProjectOverviewBinding(null, root)
        activity.setContentView(root)
        binding.lifecycleOwner = activity
        val open = MutableLiveData(true)
        // The button shows the add-tasks text while the flag is true, and the number 3 given here
        // once the flag is false.
        binding.setEntity(SectionHeaderViewEntity("Doing", 0, Color.RED, null, 3, true))
        binding.setIsOverviewOpen(open)
        binding.executePendingBindings()

        assertEquals("Doing", binding.titleView.text.toString())
        assertTrue(binding.checkBox.isChecked)
        assertEquals(activity.getString(R.string.add_tasks), binding.actionButton.text.toString())

        // The LiveData change reaches the binding through the lifecycle owner and is bound in the next frame.
        open.value = false
        // Setting the value only marks the binding dirty; the rebind waits for the looper.
        assertTrue(binding.hasPendingBindings())
        // Running the paused main looper for 100 ms lets the scheduled rebind frame execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(binding.hasPendingBindings())
        assertFalse(binding.checkBox.isChecked)
        assertEquals("3", binding.actionButton.text.toString())

        // Two-way: checking the box writes the flag back.
        binding.checkBox.isChecked = true
        assertEquals(true, open.value)
    }
}
