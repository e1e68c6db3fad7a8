package com.quadaro.meistertask.databinding

import android.graphics.Color
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterMultilineHeaderBindingTest {
    @Test
    fun oldBindingShowsItsViewModelsTextInItsColor() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = AdapterMultilineHeaderBinding.inflate(activity.layoutInflater)
        binding.setViewModel(MultilineHeaderViewModel(null, "Due this week", Color.RED))
        binding.executePendingBindings()
        val text = binding.root as TextView
        assertEquals("Due this week", text.text.toString())
        assertEquals(Color.RED, text.currentTextColor)
    }
}
