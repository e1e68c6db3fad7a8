package com.quadaro.meistertask.features.project.filter.ui

import android.view.View
import androidx.annotation.StringRes
import com.quadaro.meistertask.features.project.filter.model.FilterModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * This ViewModel is responsible for the 'FilterDueDate' objects. It handles selection of the filter
 *
 * @param dueDate The real due date model
 * @param selected If date is selected
 */
class FilterDueDateViewModel(private val dueDate: FilterModel.DueDate, private val selected: Boolean, private val listener: DueDateListener) : BaseViewModel<BaseMeisterModel>() {

    @StringRes
    fun getTitleRes(): Int = dueDate.resource

    /**
     * Fixed at construction; a click does not toggle it.
     */
    fun isSelected() = selected

    /**
     * Handling selection
     */
    fun onItemClick(v: View) {
        // Only the due date is reported, and the listener owns any change of selection.
        listener.onDueDateSelected(dueDate)
    }

    interface DueDateListener {
        fun onDueDateSelected(dueDate: FilterModel.DueDate)
    }

}
