/*
 * Renders the ProjectList composable on its own in a ComponentActivity, using a hand-built item
 * list, and reads the texts of its semantics tree. The list holds an expanded group followed by
 * its project row, then a collapsed group whose project has no row. The assertion expects the
 * texts in list order, with the collapsed group's own project absent.
 */
package com.quadaro.meistertask.home.projects.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.shared.model.ui.icon.LocalDrawableIcon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import projectlist.Project2
import projectlist.ProjectGroup2
import projectlist.ProjectListItem.ProjectGroupItem
import projectlist.ProjectListItem.ProjectItem

/** The project list shows each group with its projects; a collapsed group shows only its header. */
@RunWith(RobolectricTestRunner::class)
class ProjectListTest {

    /**
     * Builds a Project2 with the placeholder icon and every flag false; groupId is the second
     * constructor argument.
     */
    private fun project(id: Long, name: String, groupId: Long) =
        Project2(id, groupId, name, LocalDrawableIcon(DrawableIds.projectPlaceholder), isLocked = false, isArchived = false, isPrivate = false, isUnsynced = false)

    @Test
    fun showsTheProjectsOfExpandedGroupsOnly() {
        val launch = project(10L, "Launch", 5L)
        // Sales is built with true as the third ProjectGroup2 argument and Archive with false; the
        // test expects that flag to hide Old plans.
        val items = listOf(
            ProjectGroupItem(ProjectGroup2(5L, "Sales", true, listOf(launch))),
            ProjectItem(launch),
            ProjectGroupItem(ProjectGroup2(6L, "Archive", false, listOf(project(11L, "Old plans", 6L)))),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The four callbacks are empty lambdas because the test clicks nothing.
        activity.setContent { ProjectList(items, {}, {}, {}, {}) }
        // Idling the main looper runs the first composition before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        // The filter keeps only the four names of interest, so any other text the list renders
        // doesn't affect the comparison.
        assertEquals(listOf("Sales", "Launch", "Archive"), texts.filter { it in setOf("Sales", "Launch", "Archive", "Old plans") })
    }

    /**
     * Searches depth first and returns the first ViewRootForTest found, or null if the tree has
     * none.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findComposeRoot(group.getChildAt(it)) }
        }
}
