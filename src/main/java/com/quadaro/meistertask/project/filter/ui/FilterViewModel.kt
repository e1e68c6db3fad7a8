/*
 * Drives a bottom-sheet filter panel whose ViewPager has three pages: assignee, tags and due date.
 * Binding adapters attach the pager and an info LinearLayout to this model. Swiping
 * (onPageSelected) and tab buttons (onTabSelected) both go through updatePage, which sets the
 * title and viewPagerPosition. The viewPagerPosition and selected adapters then push that position
 * back to the pager and the tab buttons. updateBottomSheetPosition cross-fades the pager and a
 * filter summary as the sheet slides.
 */
package com.quadaro.meistertask.project.filter.ui

import android.databinding.BindingAdapter
import android.databinding.ObservableField
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout

import biz.laenger.android.vpbs.BottomSheetUtils

import com.quadaro.meistertask.R
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class FilterViewModel(val adapter: FilterPagerAdapter, val callback: OnFilterToggleCallback) : ViewModel(null), ViewPager.OnPageChangeListener {
    /**
     * Set by the filterInfo binding adapter, and until then it is null, so updateFilterInfo does
     * nothing.
     */
    var infoLinearLayout: LinearLayout? = null
    val title_2: ObservableField<Int> = ObservableField()

    var filterPagerAlpha: ObservableField<Float> = ObservableField(1f)
    var filterSummaryAlpha: ObservableField<Float> = ObservableField(0f)


    var viewPagerPosition: ObservableField<Int> = ObservableField()

    init {
        // Sets the first page's title and position before the layout first binds.
        updatePage(0)
    }

    /**
     * With a filter active, a position of 0.25 gives pager alpha 0.5 and summary alpha 0.5, and a
     * position of 0 shows only the summary. Above 0.5, or with no active filter, only the pager is
     * visible.
     */
    fun updateBottomSheetPosition(position: Float, filterActive: Boolean) {
        if (filterActive && position <= 0.5f) {
            filterPagerAlpha.set(position * 2)
            filterSummaryAlpha.set(1 - position * 2)
        } else {
            filterPagerAlpha.set(1f)
            filterSummaryAlpha.set(0f)
        }
    }

    fun updateFilterInfo(views: ArrayList<View>) {
        infoLinearLayout?.let {
            // Old views are removed first so repeated calls replace the content instead of
            // appending to it. addView throws if a view still has another parent.
            it.removeAllViews()
            for (view in views) {
                view.requestLayout()
                it.addView(view)
            }
            it.requestLayout()
        }
    }

    private fun updatePage(position: Int) {
        // A position outside 0 to 2 leaves the title unchanged but still updates
        // viewPagerPosition.
        when (position) {
            0 -> title_2.set(R.string.Assignee)
            1 -> title_2.set(R.string.Tags)
            2 -> title_2.set(R.string.Due_Date)
        }
        viewPagerPosition.set(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        updatePage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun onTabSelected(view: View) {
        ((view as? ImageButton)?.tag as? String)?.let {
            updatePage(it.toInt())
        }
    }

    fun onFilterClick(view: View) {
        callback.onFilterToggle()
    }

    interface OnFilterToggleCallback {
        fun onFilterToggle()
    }

    companion object {

        @JvmStatic
        @BindingAdapter("filterInfo")
        fun setFilterInfo(linearLayout: LinearLayout, viewModel: FilterViewModel) {
            viewModel.infoLinearLayout = linearLayout
        }

        @JvmStatic
        @BindingAdapter("viewPagerAdapter")
        fun setViewPagerAdapter(viewPager: ViewPager, viewModel: FilterViewModel) {
            viewPager.addOnPageChangeListener(viewModel)
            viewPager.adapter = viewModel.adapter
            // Lets the bottom sheet follow scrolling inside the pager's current page.
            BottomSheetUtils.setupViewPager(viewPager)
        }

        @JvmStatic
        @BindingAdapter("viewPagerPosition")
        fun setViewPagerPosition(viewPager: ViewPager, position: Int) {
            viewPager.setCurrentItem(position, true)
        }

        @JvmStatic
        @BindingAdapter("selected")
        fun setViewPagerPosition(imageButton: ImageButton, position: Int) {
            (imageButton.tag as? String)?.let {
                // Each button compares its own tag with the current page, so the button tagged "1"
                // gets the blue circle while position is 1.
                imageButton.isSelected = it.toInt() == position
                if (imageButton.isSelected) {
                    imageButton.setBackgroundResource(R.drawable.circle_view_blue)
                } else {
                    imageButton.setBackgroundResource(R.drawable.transparent)
                }
            }
        }
    }

}
