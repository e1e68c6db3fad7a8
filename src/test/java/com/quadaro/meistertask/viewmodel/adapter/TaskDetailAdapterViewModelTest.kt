/*
 * Checks that setEditable(false) on an anonymous TaskDetailAdapterViewModel changes isEditable and
 * fires one property-change notification to a registered callback, and that a callback fires no
 * more once removed.
 */
package com.quadaro.meistertask.viewmodel.adapter

import android.databinding.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskDetailAdapterViewModelTest {
    @Test
    fun makingARowReadOnlyNotifiesTheBoundEditableProperty() {
        val viewModel = object : TaskDetailAdapterViewModel(null) {}
        val changed = mutableListOf<Int>()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                changed += propertyId
            }
        }
        viewModel.addOnPropertyChangedCallback(callback)

        viewModel.setEditable(false)
        assertFalse(viewModel.isEditable)
        // The single notification has to carry the id 67. The later check shows that after removal
        // the list keeps that one entry.
        assertEquals(listOf(67), changed)

        viewModel.removeOnPropertyChangedCallback(callback)
        viewModel.setEditable(true)
        assertEquals(listOf(67), changed)
    }
}
