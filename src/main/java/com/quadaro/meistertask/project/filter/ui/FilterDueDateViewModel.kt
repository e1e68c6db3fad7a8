package com.quadaro.meistertask.project.filter.ui

import android.databinding.Bindable
import android.view.View
import com.quadaro.meistertask.project.filter.model.FilterModel
import com.quadaro.shared.mvvm.viewmodel.ViewModel

/**
 * ViewModel for [FilterModel.DueDate]
 *
 * @property dueDate the duedate the viewModel represents (model for viewModel)
 * @property isSelected true if dueDate is currently selected
 * @property callback reacts to date selections
 */
class FilterDueDateViewModel(val dueDate: FilterModel.DueDate, val isSelected: Boolean, val callback: OnDueDateClickedListener): ViewModel(null) {
    /**
     * Holds a string resource id, not text; the layout resolves it.
     */
    @get:Bindable val name: Int
        get() = dueDate.resource

    /**
     * Fixed for the life of this view model; the adapter replaces the view model instead of
     * changing this.
     */
    @get:Bindable val isDueDateSelected: Boolean
        get() = isSelected

    /**
     * Takes the clicked View so the layout can bind it as a click handler; only the due date is
     * reported.
     */
    fun onItemClicked(v: View) {
        callback.onDueDateClicked(dueDate)
    }

    /**
     * interface to react on the selection of a [FilterModel.DueDate] in the UI
     */
    interface OnDueDateClickedListener {
        fun onDueDateClicked(dueDate: FilterModel.DueDate)
    }
}
