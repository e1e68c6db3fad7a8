/*
 * Shows a chip group followed by a tag list. The three chips pick how tags are matched (all, any
 * or none) and report the chosen ProjectFilter.Tags.Type through onFilterSelect. The list is
 * exposed as the ProjectFilterView recycler so an outside adapter can fill it. The whole layout is
 * built once during construction.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.shared.util.ProjectFilter

class TagFilterView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), ProjectFilterView {

    /**
     * Null until the owner assigns it after construction; while it is null, chip changes are
     * dropped.
     */
    var onFilterSelect: ((ProjectFilter.Tags.Type) -> Unit)? = null

    private lateinit var tagsRecyclerView: RecyclerView

    init {
        orientation = 1
        buildLayout()
    }

    private fun buildLayout() {
        ChipGroup(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = resources.getDimensionPixelSize(DimenResources.chipGroupMarginStart)
                topMargin = resources.getDimensionPixelSize(DimenResources.chipGroupMarginTop)
            }
            isSingleSelection = true
            // Single selection combined with required selection keeps exactly one chip checked, so
            // the user cannot clear the match mode.
            isSelectionRequired = true
            setOnCheckedChangeListener { group, checkedId -> onChipChecked(group, checkedId) }
            createChips().forEachIndexed { index, chip ->
                addView(chip)
                // This runs inside init, before onFilterSelect can be assigned, so checking the
                // first chip here sends no callback.
                if (index == 0) {
                    chip.isChecked = true
                }
            }
        }.also(::addView)

        // Assigned during init through buildLayout, so the lateinit field is set before
        // recyclerView can be read.
        tagsRecyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }.also(::addView)
    }

    private fun onChipChecked(chipGroup: ChipGroup, checkedId: Int) {
        val filterType = when (checkedId) {
            ViewIds.chipTagFilterAll -> ProjectFilter.Tags.Type.ALL
            ViewIds.chipTagFilterAny -> ProjectFilter.Tags.Type.ANY
            ViewIds.chipTagFilterNone -> ProjectFilter.Tags.Type.NONE
            else -> null
        }
        // Ids outside the three chip ids are ignored rather than reported.
        if (filterType != null) {
            onFilterSelect?.invoke(filterType)
        }
    }

    private fun createChips(): List<Chip> {
        return listOf(
            createChip(ViewIds.chipTagFilterAll, ResourceIds.tagFilterAll).apply {
                isChecked = true
            },
            createChip(ViewIds.chipTagFilterAny, ResourceIds.tagFilterAny),
            createChip(ViewIds.chipTagFilterNone, ResourceIds.tagFilterNone),
        )
    }

    /**
     * onChipChecked matches on this id, so a chip is reported only if the id is one of the three
     * ViewIds values.
     */
    private fun createChip(chipId: Int, @StringRes textStringRes: Int) = Chip(context).apply {
        id = chipId
        setChipBackgroundColorResource(ColorResources.chipBackground)
        setCheckedIconTintResource(ColorResources.chipCheckedIconTint)
        isCheckable = true
        text = resources.getString(textStringRes)
    }

    override val recyclerView: RecyclerView
        get() = tagsRecyclerView
}
