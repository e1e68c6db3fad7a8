/*
 * Inflates the time entry editor's layout through its data binding. It checks that clicking the
 * delete view reaches the bound click listener with that view's id.
 */
package com.quadaro.meistertask.features.task.timetracking.edit

import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.databinding.TimeTrackingEditBinding
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel
import com.quadaro.shared.model.WorkInterval
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeTrackingEditLayoutTest {

    /** The editor's fragment deletes the entry when a click comes from the view with the delete id. */
    @Test
    fun theEditorHasAClickableDeleteButton() {
        val binding = TimeTrackingEditBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext()))
        binding.setViewModel(TimeTrackingEditViewModel(WorkInterval().apply { remoteId = 12L; taskId = 40L }, false, null))
        val clicked = mutableListOf<Int>()
        binding.setOnClickListener(View.OnClickListener { clicked += it.id })
        // Applies the view model and listener to the views now; without it the bindings would
        // still be pending when the click below runs.
        binding.executePendingBindings()

        binding.root.findViewById<View>(ViewIds.deleteButton)!!.performClick()
        assertEquals(listOf(ViewIds.deleteButton), clicked)
    }
}
