/*
 * Backs the filter sheet's tab bar, pager and summary row. There are three tabs, indexed 0 to 2
 * (tags, assignees, due date). Page selections and tab button taps both go through selectTab,
 * which sets the title and tabPosition. The "position" binding adapter then moves the pager to
 * that index. The companion's binding adapters link layout views to this model: a LinearLayout
 * becomes the target of setFilterViews, and a ViewPager gets the adapter and this as its page
 * listener. Between onStart and onStop it is subscribed to Label and ProjectRight changes and
 * refreshes the adapter when one arrives.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import biz.laenger.android.vpbs.BottomSheetUtils
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.mvvm.base.BaseViewModel2
import core.model.database.observer.DatabaseObserver

class FilterViewModel(
        var adapter: FilterAdapter,
        private var callback: Callback
) : BaseViewModel2<BaseMeisterModel>(), ViewPager.OnPageChangeListener, DatabaseObserver.Listener {

    private val context = Meistertask.appContext
    val title = ObservableField<String>()
    /**
     * updateIndicator keeps selectedAlpha plus unselectedAlpha equal to 1 in every branch.
     */
    val selectedAlpha = ObservableField(1f)
    val unselectedAlpha = ObservableField(0f)
    val tabPosition = ObservableField<Int>()
    private var layout: LinearLayout? = null

    init {
        // Sets the tags title and position 0 before any binding reads them.
        selectTab(0)
    }

    private fun selectTab(selectedIndex: Int) {
        // An index outside 0 to 2 leaves the title unchanged but still updates tabPosition.
        when (selectedIndex) {
            0 -> title.set(context.getString(R.string.filteroptions_filterby_tags))
            1 -> title.set(context.getString(R.string.filteroptions_filterby_assignees))
            2 -> title.set(context.getString(R.string.filteroptions_filterby_duedate))
        }
        tabPosition.set(selectedIndex)
    }

    fun updateIndicator(offset: Float, primary: Boolean) {
        // Example: with an active filter and offset 0.25, the alphas become 0.5 and 0.5; at 0.5, 1
        // and 0. Any offset above 0.5, or an inactive filter, gives 1 and 0.
        if (primary && offset <= 0.5f) {
            selectedAlpha.set(offset * 2)
            unselectedAlpha.set(1 - offset * 2)
        } else {
            selectedAlpha.set(1f)
            unselectedAlpha.set(0f)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    fun onCloseClicked(view: View) {
        callback.onFilterCleared()
    }

    fun onTabSelected(view: View) {
        // The tab button's tag holds its index as a string. A view that is not an ImageButton, or
        // has no string tag, is ignored, and a non-numeric tag makes toInt throw.
        val selectedTag = (view as? ImageButton)?.tag as? String
        val index = selectedTag?.toInt()
        index?.run(::selectTab)
    }

    fun setLayout(layout: LinearLayout?) {
        this.layout = layout
    }

    fun setAdapter(callback: Callback) {
        this.callback = callback
    }

    fun setFilterViews(views: ArrayList<View>) {
        // Without a bound layout the views are dropped. Otherwise each call replaces all children.
        val l = layout ?: return
        l.removeAllViews()
        views.forEach {
            it.requestLayout()
            l.addView(it)
        }
        l.requestLayout()
    }

    companion object BindingAdapters {

        @BindingAdapter("selected")
        @JvmStatic
        fun setSelectedTab(view: ImageButton, selectedIndex: Int) {
            (view.tag as? String)?.let {
                val index = it.toInt()
                view.isSelected = (index == selectedIndex)
                if (view.isSelected) {
                    view.setBackgroundResource(R.drawable.img_bg_vs_icon_nav_selected)
                } else {
                    view.setBackgroundResource(R.drawable.img_bg_vs_icon_nav_normal)
                }
            }
        }

        @BindingAdapter("viewModel")
        @JvmStatic
        fun bindLayout(layout: LinearLayout, viewModel: FilterViewModel) {
            viewModel.setLayout(layout)
        }

        @BindingAdapter("position")
        @JvmStatic
        fun bindPagerPosition(pager: ViewPager, position: Int) {
            // Animates to the page. The pager then reports onPageSelected, which runs selectTab
            // for the same index.
            pager.setCurrentItem(position, true)
        }

        @BindingAdapter("viewModel")
        @JvmStatic
        fun bindPager(pager: ViewPager, viewModel: FilterViewModel) {
            pager.addOnPageChangeListener(viewModel)
            pager.setAdapter(viewModel.adapter)
            BottomSheetUtils.setupViewPager(pager)
        }
    }

    interface Callback {
        fun onFilterCleared()
    }

    override fun onStart() {
        super.onStart()
        Meistertask.eventBus.subscribe(this, Label::class.java)
        Meistertask.eventBus.subscribe(this, ProjectRight::class.java)
    }

    override fun onStop() {
        super.onStop()
        Meistertask.eventBus.unsubscribe(this, Label::class.java)
        Meistertask.eventBus.unsubscribe(this, ProjectRight::class.java)
    }

    override fun onTableInserted(clazz: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper runs refresh on the UI thread whichever thread delivers the
        // callback. The change sets are ignored, so any insert, update or delete triggers a full
        // refresh.
        handler.post {
            adapter.refresh()
        }
    }
}
