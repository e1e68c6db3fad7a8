package com.quadaro.meistertask.features.project.filter.ui

import android.graphics.Color
import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * This ViewModel is responsible for the 'FilterTag' objects. It handles selection of the filter
 *
 * @property tag The label shown by this filter entry.
 * @param selected If tag is selected
 */
class FilterTagViewModel(private val tag: Label, private val selected: Boolean, private val listener: TagListener) : BaseViewModel<BaseMeisterModel>() {

    /**
     * tag.color must be hex digits without '#', e.g. "ff0000" becomes "#ff0000". Color.parseColor
     * throws IllegalArgumentException on anything it cannot parse.
     */
    fun getColor(): Int = Color.parseColor("#${tag.color}")

    fun getName(): String? = tag.name

    fun isSelected() = selected

    /**
     * Handling selection
     */
    fun onItemClick(v: View) {
        // The selected flag is not changed here; the listener decides.
        listener.onTagSelected(tag)
    }

    interface TagListener {
        fun onTagSelected(tag: Label)
    }

}
