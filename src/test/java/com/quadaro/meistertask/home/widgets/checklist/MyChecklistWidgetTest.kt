/*
 * Renders MyChecklistWidget with ten loaded items in a bare ComponentActivity. It then collects
 * the text of every semantics node under the Compose root. The title must carry the full count of
 * ten, while the item texts must stop after seven. findComposeRoot walks the view tree depth-first
 * to reach the view that exposes the semantics owner.
 */
package com.quadaro.meistertask.home.widgets.checklist

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import checklistdata.ChecklistItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home checklist card counts every item in its title but lists only the first seven. */
@RunWith(RobolectricTestRunner::class)
class MyChecklistWidgetTest {

    @Test
    fun theCardCountsAllItemsAndListsTheFirstSeven() {
        // Ids and names run 1 to 10, so a name such as Item 10 would pass the filter below if the
        // list were not capped.
        val items = (1L..10L).map { ChecklistItemModel(it, "Item $it") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MyChecklistWidget(
                state = ChecklistUiState.LoadedChecklistState(items, showCommissionable = false),
                onCheckedChange = { _, _, _ -> },
                onChecklistItemDelete = {},
                onChecklistItemClick = {},
                onAddChecklistItem = {},
                onChecklistItemConvert = {},
                onSeeAll = {},
            )
        }
        // Idles the main looper so composition and the first layout finish before the semantics
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = findComposeRoot(activity.window.decorView)!!.semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        assertTrue("My checklist (10)" in texts)
        // The comparison is ordered: items 1 to 7 must appear in that order and no others.
        assertEquals((1..7).map { "Item $it" }, texts.filter { it.startsWith("Item ") })
    }

    /**
     * Returns the first ViewRootForTest found depth-first from the given view, or null when no
     * view in the tree is one.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findComposeRoot(group.getChildAt(it)) }
        }
}
