/*
 * Hosts the screen that either edits an existing section or adds a new one, with its content
 * inflated into a fragment container. The launching intent decides which view model is built: a
 * section ID selects edit mode, while a project ID with a position selects creation with the
 * default section color. The Save menu item asks the view model to save and, if that succeeds,
 * returns RESULT_OK and closes. Up navigation goes through the navigation controller's back stack
 * before the activity itself finishes.
 */
package com.quadaro.meistertask.features.project.editsection.view

import tracking.EventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel
import com.quadaro.meistertask.util.extension.popBackStackOrFinish
import com.quadaro.meistertask.view.base.BaseActivity
import newsection.SectionCreationParams
import tracking.TrackingEvents

class EditSectionActivity : BaseActivity<EditSectionViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fragmentContainer)
    }

    override fun createViewModel(savedInstanceState: Bundle?): EditSectionViewModel {
        // The section ID is checked first, so an intent carrying both extras opens in edit mode
        // and its project ID and position are ignored.
        return if (intent.hasExtra(EXTRA_SECTION_ID)) {
            val sectionId = intent.getLongExtra(EXTRA_SECTION_ID, -1)
            EditSectionViewModel(savedInstanceState, sectionId)
        } else if (intent.hasExtra(EXTRA_PROJECT_ID)) {
            val projectId = intent.getLongExtra(EXTRA_PROJECT_ID, -1)
            // Position falls back to 0 if the launcher left it out, although createIntent always
            // sets it.
            val position = intent.getIntExtra(EXTRA_POSITION, 0)
            // The color is resolved to a concrete int here because the creation params carry a
            // plain color value, not a resource ID.
            val color = ContextCompat.getColor(this, ColorResources.defaultSectionColor)

            EditSectionViewModel(
                savedInstanceState,
                newSectionBuilderData = SectionCreationParams(projectId, position, color)
            )
        } else {
            // finish() only schedules the activity to close; the exception that follows still
            // propagates out of createViewModel.
            finish()
            throw IllegalArgumentException(
                "Edit/Add Section needs either Project ID (for new section) \n" +
                        "or existing Section ID"
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(StringIds.menuEditSection, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.menuSave -> {
                // The callback acts only when the save succeeds, so after a failed save the screen
                // stays open. The original intent is passed back as the result, so the caller
                // receives the same extras it sent.
                viewModel.saveSection { success ->
                    if (success) {
                        setResult(Activity.RESULT_OK, intent)
                        EventTracker.track(TrackingEvents.ProjectSectionCreateEvent())
                        finish()
                    }
                }
                true
            }

            // The Boolean from popBackStackOrFinish becomes the handled result of the menu event.
            android.R.id.home -> findNavController(ViewIds.navHostFragment).popBackStackOrFinish(this)

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val EXTRA_PROJECT_ID = "extraProjectId"
        private const val EXTRA_SECTION_ID = "extraSectionId"
        private const val EXTRA_POSITION = "extraPosition"

        /**
         * Builds, but does not start, the intent for creating a section at the given position; the
         * caller decides how to launch it.
         */
        fun createIntent(context: Activity, projectId: Long, position: Int) =
            Intent(context, EditSectionActivity::class.java).apply {
                putExtra(EXTRA_PROJECT_ID, projectId)
                putExtra(EXTRA_POSITION, position)
            }

        /**
         * Starts the edit flow immediately, and no result is read back from it.
         */
        fun startForSection(context: Context, sectionId: Long) {
            Intent(context, EditSectionActivity::class.java).also {
                it.putExtra(EXTRA_SECTION_ID, sectionId)
                context.startActivity(it)
            }
        }
    }
}
