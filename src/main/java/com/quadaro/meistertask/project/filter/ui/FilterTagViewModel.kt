/*
 * Presents one Label to a data-bound tag row, exposing its name, selected flag and color, and
 * passes row clicks on to the listener.
 */
package com.quadaro.meistertask.project.filter.ui

import android.databinding.Bindable
import android.graphics.Color
import android.view.View

import com.quadaro.shared.model.Label
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class FilterTagViewModel(val tag: Label, val isSelected: Boolean, val callback: OnTagClickedListener) : ViewModel(null) {

    @Bindable
    fun isTagSelected(): Boolean {
        return isSelected
    }

    @Bindable
    fun getName(): String? {
        return tag.name
    }

    @Bindable
    fun getColor(): Int {
        // The stored color gets a "#" prefix, so "FF0000" becomes "#FF0000". Color.parseColor
        // throws IllegalArgumentException if the result is not a valid color string.
        return Color.parseColor(String.format("#%s", tag.color))
    }

    fun onItemClicked(v: View) {
        callback.onTagClicked(tag)
    }

    interface OnTagClickedListener {
        fun onTagClicked(tag: Label)
    }
}
