/*
 * Holds one tag row's data and selection state for binding, and passes clicks back to its
 * TagClickListener.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.graphics.Color
import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import viewmodel2.MeisterModelViewModel

class TagItemViewModel(
    private val tag: Label,
    private val isSelected: Boolean,
    private val callback: TagClickListener
) : MeisterModelViewModel<BaseMeisterModel>() {

    fun getTagColor(): Int {
        // Prefixes '#' to the stored color, so tag.color is expected without it. Color.parseColor
        // throws on an unparseable value.
        return Color.parseColor(String.format("#%s", tag.color))
    }

    fun getName(): String {
        return tag.name.orEmpty()
    }

    fun getIsSelectedState(): Boolean = isSelected

    fun onClick(view: View) {
        callback.onTagClick(tag)
    }

    interface TagClickListener {
        fun onTagClick(tag: Label)
    }
}
