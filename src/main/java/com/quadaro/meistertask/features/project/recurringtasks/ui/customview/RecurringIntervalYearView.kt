/*
 * Shows a twelve-page month picker for choosing one yearly recurring date, and reports the pick as
 * a month-name-to-day text. The nested adapter builds one MonthDaysView per month and wires it to
 * this view, so a day tap flows into onDaysChanged. That method stores the pair and forwards the
 * text to the outer listener with type YEAR. Each page's day-click hook calls refreshMonthViews,
 * which clears the stored pair and every attached page's highlight. The left and right arrows step
 * the pager, and each page change updates the title and hides the arrow at either end.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import model.RecurringCalendarDayEntity
import app.databinding.PagerBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.util.extensions.capitalize
import ui.extensions.setVisible
import java.text.DateFormatSymbols
import java.util.Calendar

class RecurringIntervalYearView(
    context: Context,
    private var selectedMonthAndDay: Pair<Int, Int>? = null,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnDateChangeListener {
    private val pagerAdapter = MonthsViewPagerAdapter(context, selectedMonthAndDay)

    /**
     * The month array can carry a blank thirteenth entry; filtering it leaves twelve localized
     * names indexed like the pages.
     */
    private val monthNames = DateFormatSymbols.getInstance().months
        .filter { it.isNotBlank() }
        .map { it.capitalize() }

    private lateinit var viewBinding: PagerBinding

    private var onDateChangeListener: OnDateChangeListener? = null

    init {
        initViews()
    }

    /**
     * Page 0 hides the left arrow and page 11 hides the right one.
     */
    private fun updateNavigationButtons(position: Int) {
        when (position) {
            0 -> {
                viewBinding.rightButton.setVisible(true)
                viewBinding.leftButton.setVisible(false)
            }
            pagerAdapter.count - 1 -> {
                viewBinding.leftButton.setVisible(true)
                viewBinding.rightButton.setVisible(false)
            }
            else -> {
                viewBinding.leftButton.setVisible(true)
                viewBinding.rightButton.setVisible(true)
            }
        }
    }

    private fun setupNavigation() {
        viewBinding.leftButton.setOnClickListener {
            viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem - 1
        }

        viewBinding.rightButton.setOnClickListener {
            viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem + 1
        }
    }

    private fun initViews() {
        viewBinding = PagerBinding.inflate(LayoutInflater.from(context), this, true)
        setupViewPager()
        setupNavigation()
    }

    private fun setupViewPager() {
        pagerAdapter.dateChangeListener = this
        // The lambda ignores the day it receives and always clears the whole selection.
        pagerAdapter.beforeDaySelectedListener = { refreshMonthViews() }
        viewBinding.viewPager.adapter = pagerAdapter
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setMonthName(position)
            }
        })

        // Calendar.MONTH is 0-based, the same as the page index, so it can be used as the page
        // directly.
        val currentMonth = selectedMonthAndDay?.first ?: Calendar.getInstance().get(Calendar.MONTH)
        viewBinding.viewPager.currentItem = currentMonth
        setMonthName(currentMonth)

        // Keeps all twelve pages attached, so the child loop in refreshMonthViews reaches every
        // month.
        viewBinding.viewPager.offscreenPageLimit = 12
    }

    private fun setMonthName(position: Int) {
        viewBinding.textView.text = monthNames[position]
        updateNavigationButtons(position)
    }

    override fun onDaysChanged(daysParam: String, recurringType: RecurringEvent.RecurringType) {
        val monthName = getMonthName(viewBinding.viewPager.currentItem)
        // Throws NumberFormatException if the day text is not an integer.
        val day = daysParam.toInt()
        val month = viewBinding.viewPager.currentItem
        selectedMonthAndDay = Pair(month, day)
        pagerAdapter.notifyDataSetChanged()
        // For example, page 2 with day "15" gives {"march":15}.
        val params = "{\"" + monthName + "\":" + day + "}"
        onDateChangeListener?.onDaysChanged(params, RecurringEvent.RecurringType.YEAR)
    }

    /**
     * Only touches pages currently attached to the pager.
     */
    fun refreshMonthViews() {
        selectedMonthAndDay = null
        for (i in 0 until viewBinding.viewPager.childCount) {
            val view = viewBinding.viewPager.getChildAt(i)
            if (view is MonthDaysView) {
                view.clearSelection()
            }
        }
    }

    fun getOnDateChangeListener(): OnDateChangeListener? {
        return onDateChangeListener
    }

    fun setOnDateChangeListener(onDateChangeListener: OnDateChangeListener?) {
        this.onDateChangeListener = onDateChangeListener
    }

    companion object {
        /**
         * Returns -1 for any position outside 0..11.
         */
        private fun getMonthOfPage(position: Int): Int = when (position) {
            in 0..11 -> position
            else -> -1
        }

        /**
         * Keys are fixed lower-case English whatever the locale, unlike the displayed title.
         */
        private fun getMonthName(month: Int): String = when (month) {
            0 -> "january"
            1 -> "february"
            2 -> "march"
            3 -> "april"
            4 -> "may"
            5 -> "june"
            6 -> "july"
            7 -> "august"
            8 -> "september"
            9 -> "october"
            10 -> "november"
            11 -> "december"
            else -> throw IllegalArgumentException("Incorrect Month number! $month")
        }

        /**
         * February always gets 29 days, so day 29 is offered for every year.
         */
        private fun getDaysInMonth(position: Int): Int = when (position) {
            3, 5, 8, 10 -> 30
            1 -> 29
            0, 2, 4, 6, 7, 9, 11 -> 31
            else -> 0
        }

        private fun getPageOfMonth(month: Int): Int = when (month) {
            in 0..11 -> month
            else -> -1
        }
    }

    /**
     * Holds the selection it was built with; a later change in the outer view does not reach it.
     */
    class MonthsViewPagerAdapter(private val context: Context, private val selectedMonthAndDay: Pair<Int, Int>?) : PagerAdapter() {
        var dateChangeListener: OnDateChangeListener? = null
        var beforeDaySelectedListener: (RecurringCalendarDayEntity?) -> Unit = {}

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            (view as? View)?.let { container.removeView(it) }
        }

        /**
         * One page per month, and the page index is the 0-based month.
         */
        override fun getCount(): Int = 12

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Only the page whose index equals the stored month starts with a day selected.
            val daysView = if (selectedMonthAndDay != null && position == getPageOfMonth(selectedMonthAndDay.first))
                MonthDaysView(context, selectedMonthAndDay.second)
            else
                MonthDaysView(context)

            daysView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            daysView.numberOfDaysInMonth = getDaysInMonth(position)
            daysView.month = getMonthOfPage(position)
            // The outer view sets itself as this listener, so a day tap reaches its onDaysChanged.
            daysView.onDateChangeListener = dateChangeListener
            (daysView.adapter as? MonthDaysView.MonthAdapter)?.setOnDayClickListener(beforeDaySelectedListener)

            container.addView(daysView)
            return daysView
        }

        /**
         * Each page has a distinct month number, so comparing months is enough to match a page to
         * its object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            val daysView = view as? MonthDaysView ?: return false
            val objectView = obj as? MonthDaysView ?: return false
            return daysView.month == objectView.month
        }
    }
}
