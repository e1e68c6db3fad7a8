/*
 * Binds a global mention suggestion row to its view model. After one executePendingBindings, it
 * checks that the icon and both strings reach the views, found by their child index in the
 * inflated layout.
 */
package app.databinding

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel
import comment.suggestion.GlobalSuggestion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelItemBindingTest {
    @Test
    fun globalMentionRowShowsItsSuggestionThroughTheBindingAdapters() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val root = activity.layoutInflater.inflate(R.layout.adapter_global_mention, null) as ViewGroup
        val binding = ViewModelItemBinding(null, root)
        binding.setViewModel(GlobalSuggestionViewModel(
            GlobalSuggestion(MeisterTag.AllMention, "all", R.drawable.placeholder_icon, "Notify everyone")))
        binding.executePendingBindings()

        // The icon reaches the image view through the project's setToggleIcon adapter, the texts
        // through the text adapter.
        assertEquals(R.drawable.placeholder_icon, shadowOf((root.getChildAt(0) as ImageView).drawable).createdFromResId)
        assertEquals("all", (root.getChildAt(1) as TextView).text.toString())
        assertEquals("Notify everyone", (root.getChildAt(2) as TextView).text.toString())
    }
}
