/*
 * Inflates single data-binding layouts in a plain ComponentActivity, sets a view model, runs
 * executePendingBindings and reads the resulting views. Each test covers one layout: the multiline
 * header, a task detail row, the new-section button and the time-slip editor. Views are found by
 * child index, so reordering the views in a layout changes what these tests read.
 */
package com.quadaro.meistertask.databinding

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.TaskDetailItem
import com.quadaro.meistertask.viewmodel.NewSectionViewModel
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel
import com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel
import com.quadaro.shared.model.WorkInterval
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterMultilineHeaderBindingTest {
    @Test
    fun oldBindingInflatedThroughTheOldMapperShowsItsViewModelsTextInItsColor() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Inflated through android.databinding.DataBindingUtil with no parent, so the root is the
        // header's TextView itself.
        val binding: AdapterMultilineHeaderBinding = DataBindingUtil.inflate(activity.layoutInflater, R.layout.adapter_multiline_header, null, false)
        binding.setViewModel(MultilineHeaderViewModel(null, "Due this week", Color.RED))
        // Applies the bindings now rather than on the next frame, so the text can be read right
        // away.
        binding.executePendingBindings()
        val text = binding.root as TextView
        assertEquals("Due this week", text.text.toString())
        assertEquals(Color.RED, text.currentTextColor)
    }

    @Test
    fun taskDetailRowShowsItsTitleAndDetailButAnAssigneeRowNoDetailText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Robolectric.setupContentProvider(PicassoProvider::class.java) // the row loads its icon through Picasso
        val binding = AdapterTaskDetailDetailBinding.inflate(activity.layoutInflater)
        val row = binding.root as ViewGroup
        // Both rows share the title Section, the detail Doing and a drawable; only the item type
        // differs.
        fun item(type: TaskDetailItem.Type) = TaskDetailItem(type, "Section").apply { detailText = SpannableString("Doing"); drawableResourceID = R.drawable.circle_view }

        binding.setViewModel(TaskDetailAdapterDetailViewModel(null, item(TaskDetailItem.Type.SECTION), activity, null))
        binding.executePendingBindings()
        // Child 1 is the title and child 2 the detail text.
        assertEquals("Section Doing", "${(row.getChildAt(1) as TextView).text} ${(row.getChildAt(2) as TextView).text}")

        binding.setViewModel(TaskDetailAdapterDetailViewModel(null, item(TaskDetailItem.Type.ASSIGNEE), activity, null))
        binding.executePendingBindings()
        // The same binding is reused with an ASSIGNEE item, whose detail text is expected to be
        // empty even though the item carries Doing.
        assertEquals("", (row.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun newSectionButtonAsksTheListenerToAddASection() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var added = 0
        val binding = FragmentNewSectionBinding.inflate(activity.layoutInflater)
        // The lambda counts its calls, and one click must call it exactly once.
        binding.setViewModel(NewSectionViewModel(null, 7L) { added++ })
        binding.executePendingBindings()
        (binding.root as ViewGroup).getChildAt(0).performClick()
        assertEquals(1, added)
    }

    @Test
    fun timeSlipMinusShortensByAQuarterHourButNotBelowOneMinute() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = FragmentTimetrackingWorkIntervalEditBinding.inflate(activity.layoutInflater)
        val row = (binding.root as ViewGroup).getChildAt(2) as ViewGroup
        // Builds a work interval that starts at 0 and ends after the given minutes, measured in
        // milliseconds as doubles.
        fun slip(minutes: Int) = WorkInterval().apply { startedAt = 0.0; finishedAt = minutes * 60_000.0 }

        // In the row, child 0 is the minus button and children 1 and 2 show the hours and the
        // minutes.
        binding.setViewModel(TimeTrackingEditWorkIntervalViewModel(slip(60), false, null))
        binding.executePendingBindings()
        row.getChildAt(0).performClick()
        binding.executePendingBindings()
        // 60 minutes minus 15 gives 45, shown as 00 hours and 45 minutes.
        assertEquals("00:45", "${(row.getChildAt(1) as TextView).text}:${(row.getChildAt(2) as TextView).text}")

        binding.setViewModel(TimeTrackingEditWorkIntervalViewModel(slip(10), false, null))
        binding.executePendingBindings()
        row.getChildAt(0).performClick()
        binding.executePendingBindings()
        // 10 minutes minus 15 would go below zero, so the minutes are expected to stay at 01.
        assertEquals("01", (row.getChildAt(2) as TextView).text.toString())
    }
}
