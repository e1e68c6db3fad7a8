/*
 * Builds a recurrence editor: a tab strip over a three-page pager whose pages are a weekday
 * selector, a month-day view and a year date view, with a header bound to IntervalViewModel.
 * Construction inflates the binding, then derives each page's first selection from the passed
 * RecurringEvent's days string and opens the tab that matches its recurringType. Each page reports
 * edits through onDaysChanged. That method resets the other two pages and publishes a flag through
 * validity. When an event was passed, it also writes the days, type and interval into that event
 * and rebinds a fresh IntervalViewModel.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import app.databinding.RecurringTasksBinding
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.R
import com.quadaro.shared.model.RecurringEvent
import com.quadaro.shared.model.RecurringEvent.RecurringType
import com.quadaro.shared.model.generateIntervalString
import java.util.Locale
import logging.Logger

/**
 * The recurringEvent passed in is changed in place by onDaysChanged and by IntervalViewModel's
 * interval setter, so callers read edits from that same object; when it is null, edits only drive
 * validity.
 */
class RecurringEventView(context: Context, attrs: AttributeSet? = null, val recurringEvent: RecurringEvent? = null) : FrameLayout(context, attrs),
    OnDateChangeListener {

    companion object {
        /**
         * Lowercases with an English locale, so "March" and "MARCH" both give 2; any other text
         * throws IllegalArgumentException, which setupYearView does not catch.
         */
        private fun indexOfMonth(month: String): Int {
            return when (month.lowercase(Locale.ENGLISH)) {
                "january" -> 0
                "february" -> 1
                "march" -> 2
                "april" -> 3
                "may" -> 4
                "june" -> 5
                "july" -> 6
                "august" -> 7
                "september" -> 8
                "october" -> 9
                "november" -> 10
                "december" -> 11
                else -> throw IllegalArgumentException("Incorrect String representation of month! $month")
            }
        }
    }

    /**
     * Set in inflateBinding; the three page fields below are set by applyRecurringType, which
     * inflateBinding calls before it builds the pager adapter that reads them.
     */
    private lateinit var inflatedView: RecurringTasksBinding
    private lateinit var recurringIntervalWeekView: WeekdaySelectorView
    private lateinit var recurringIntervalMonthView: MonthDaysView
    private lateinit var recurringIntervalYearView: RecurringIntervalYearView

    /**
     * Holds no value until the first onDaysChanged call, so observers receive nothing at first
     * rather than false.
     */
    private val mutableValidity = MutableLiveData<Boolean>()
    val validity: LiveData<Boolean> = mutableValidity

    init {
        inflateBinding()
    }

    /**
     * Builds a new month page that fills its pager page and reports to this view; calendarDay is
     * the day parsed from a MONTH event, or null for the other cases.
     */
    private fun setupMonthView(calendarDay: Int?) {
        recurringIntervalMonthView = MonthDaysView(context, calendarDay).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.recurring_interval_background))
            onDateChangeListener = this@RecurringEventView
        }
    }

    /**
     * Decodes recurringEvent.days according to recurringType and seeds only the matching page,
     * building the other two without data, so each of the listed branches assigns all three
     * lateinit page fields.
     */
    private fun applyRecurringType() {
        when (recurringEvent) {
            null -> {
                setupWeekView()
                setupMonthView(null)
                setupYearView(null)
            }
            else -> when (recurringEvent.recurringType) {
                RecurringEvent.RecurringType.WEEK.value -> {
                    // WEEK days are a JSON array of ints, so "[1,3,5]" becomes [1, 3, 5]; blank or
                    // unparsable text gives null, after logging and reporting the failure, and the
                    // week page is then built with its no-days constructor.
                    val weekDaysList = if (recurringEvent.days.isNotBlank()) {
                        try {
                            JsonParser.parseString(recurringEvent.days).asJsonArray.map { it.asInt }.toMutableList()
                        } catch (throwable: Throwable) {
                            Logger.log("Parsing days in RecurringEvent WEEK type, with ID: ${recurringEvent.remoteId} and days: ${recurringEvent.days} throws exception")
                            ErrorReporter.report(throwable)
                            null
                        }
                    } else {
                        null
                    }
                    setupWeekView(weekDaysList)
                    setupMonthView(null)
                    setupYearView(null)
                }
                RecurringEvent.RecurringType.MONTH.value -> {
                    setupWeekView()
                    // MONTH days are a plain integer string, so "15" gives 15 and any other text
                    // gives null.
                    setupMonthView(recurringEvent.days.toIntOrNull())
                    setupYearView(null)
                }
                RecurringEvent.RecurringType.YEAR.value -> {
                    // YEAR days are a JSON object whose first entry maps a month name to a day, so
                    // {"march": 5} gives ("march", 5); an empty object makes first() throw, which
                    // is caught like any parse failure and yields null.
                    val monthAndDay = if (recurringEvent.days.isNotBlank()) {
                        try {
                            JsonParser.parseString(recurringEvent.days).asJsonObject.entrySet().first().let {
                                it.key to it.value.asInt
                            }
                        } catch (throwable: Throwable) {
                            Logger.log("Parsing days in RecurringEvent YEAR type, with ID: ${recurringEvent.remoteId} and days: ${recurringEvent.days} throws exception")
                            ErrorReporter.report(throwable)
                            null
                        }
                    } else {
                        null
                    }
                    setupWeekView()
                    setupMonthView(null)
                    setupYearView(monthAndDay)
                }
            }
        }
    }

    /**
     * Null and empty lists both use the constructor without days, so a parsed empty array [] is
     * treated the same as no data.
     */
    private fun setupWeekView(days: List<Int>? = null) {
        recurringIntervalWeekView = if (days.isNullOrEmpty()) {
            WeekdaySelectorView(context)
        } else {
            WeekdaySelectorView(context, days)
        }.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.recurring_interval_background))
            onDateChangeListener = this@RecurringEventView
        }
    }

    /**
     * Converts the month name to its index before building the page, so ("march", 5) becomes (2,
     * 5); an unknown name throws from indexOfMonth here, outside the try/catch in
     * applyRecurringType.
     */
    private fun setupYearView(monthAndDayPair: Pair<String, Int>? = null) {
        recurringIntervalYearView = if (monthAndDayPair != null) {
            val monthString = indexOfMonth(monthAndDayPair.first)
            val day = monthAndDayPair.second
            RecurringIntervalYearView(context, Pair(monthString, day))
        } else {
            RecurringIntervalYearView(context)
        }.apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.recurring_interval_background))
            setOnDateChangeListener(this@RecurringEventView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun inflateBinding() {
        // Attaches the layout to this view and binds the header model; executePendingBindings
        // applies the binding now instead of waiting for the next frame.
        inflatedView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_recurring_calendar_interval, this, true)
        inflatedView.viewObservable = IntervalViewModel(recurringEvent, context)
        inflatedView.executePendingBindings()
        // Must run before the adapter is created below, because the adapter constructor reads all
        // three lateinit page fields.
        applyRecurringType()

        val viewPager = inflatedView.viewPager
        viewPager.adapter = RecurringPagerAdapter(recurringIntervalWeekView, recurringIntervalMonthView, recurringIntervalYearView)

        // Tab and page indices follow the adapter order of week, month, year; a null event or an
        // unknown type opens the week tab.
        val selectedTab = when (recurringEvent?.recurringType) {
            RecurringEvent.RecurringType.WEEK.value -> 0
            RecurringEvent.RecurringType.MONTH.value -> 1
            RecurringEvent.RecurringType.YEAR.value -> 2
            else -> 0
        }
        viewPager.currentItem = selectedTab

        // The tab is selected before the listener is added, so this first selection does not
        // trigger onTabSelected.
        inflatedView.tabLayout.selectTab(inflatedView.tabLayout.getTabAt(selectedTab))
        inflatedView.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Moves the pager with a smooth scroll and changes only the header text; the
                // event's stored type changes only when a page reports through onDaysChanged.
                tab?.position?.takeIf { it in 0..3 }?.let {
                    viewPager.setCurrentItem(it, true)

                    // Update the interval text for the selected recurring type
                    when (it) {
                        0 -> RecurringType.WEEK
                        1 -> RecurringType.MONTH
                        2 -> RecurringType.YEAR
                        else -> null
                    }?.let { recurringType ->
                        inflatedView.viewObservable?.updateIntervalText(recurringType)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Called by whichever page the user edited; the other two pages are reset (the year page
     * through refreshMonthViews), so only the edited page keeps a selection.
     */
    override fun onDaysChanged(daysParam: String, recurringType: RecurringType) {
        when (recurringType) {
            RecurringType.WEEK -> {
                recurringIntervalMonthView.clearSelection()
                recurringIntervalYearView.refreshMonthViews()
                // daysParam is stored back into days, which applyRecurringType reads as a JSON
                // array for WEEK, so more than 2 characters means more than an empty "[]".
                mutableValidity.value = daysParam.length > 2
            }
            RecurringType.MONTH -> {
                recurringIntervalWeekView.clearSelection()
                recurringIntervalYearView.refreshMonthViews()
                // Month days arrive as a single plain integer, as parsed above.
                mutableValidity.value = daysParam.toIntOrNull() != null
            }
            RecurringType.YEAR -> {
                recurringIntervalWeekView.clearSelection()
                recurringIntervalMonthView.clearSelection()
                // Year days arrive in the JSON object form parsed above, where "{}" is 2
                // characters. This is therefore true once a date is selected.
                mutableValidity.value = daysParam.length > 2
            }
            else -> {}
        }

        // With no event, edits only update validity and the header model is not rebuilt.
        recurringEvent?.let {
            it.days = daysParam
            it.recurringType = recurringType.value

            // Update RecurringEvent with current IntervalViewModel interval value
            it.interval = inflatedView.viewObservable?.interval ?: it.interval
            // The interval was copied from the old model first, so rebuilding keeps an interval
            // edited in the header while the description text picks up the new days and type.
            inflatedView.viewObservable = IntervalViewModel(it, context)
            inflatedView.executePendingBindings()
        }
    }

    /**
     * recurringType defaults to 1 when there is no event, and intervalText stays null until a tab
     * is picked, so getIntervalText builds its text from recurringType until then.
     */
    class IntervalViewModel(private var recurringEvent: RecurringEvent?, private val context: Context) : BaseObservable() {
        private var intervalText: String? = null
        private var recurringType: Int = recurringEvent?.recurringType ?: 1

        /**
         * Writes through to the shared event and notifies two binding property ids so bound views
         * read again; with a null event only this model changes.
         */
        var interval: Int = recurringEvent?.interval ?: 1
            set(value) {
                field = value
                recurringEvent?.interval = value
                notifyPropertyChanged(92)
                notifyPropertyChanged(91)
            }

        /**
         * Picks the plural form by the current interval, so interval 3 with the week type gives
         * weekInterval for quantity 3; an unknown type gives an empty string.
         */
        private fun buildIntervalText(recurringTypeValue: Int): String {
            return when (recurringTypeValue) {
                RecurringType.WEEK.value -> context.resources.getQuantityString(R.plurals.weekInterval, interval)
                RecurringType.MONTH.value -> context.resources.getQuantityString(R.plurals.monthInterval, interval)
                RecurringType.YEAR.value -> context.resources.getQuantityString(R.plurals.yearInterval, interval)
                else -> ""
            }
        }

        /**
         * Caches the text for the tab's type; a later interval change does not rebuild it until
         * another tab is picked or the model is replaced.
         */
        fun updateIntervalText(recurringType: RecurringType) {
            intervalText = buildIntervalText(recurringType.value)
            notifyPropertyChanged(92)
        }

        /**
         * Empty when there is no event; otherwise the summary generated from the event's current
         * fields.
         */
        fun getIntervalDescriptionText(): String {
            return recurringEvent?.let {
                it.generateIntervalString(context.resources)
            }.orEmpty()
        }

        fun getIntervalText(): String {
            return intervalText ?: buildIntervalText(recurringType)
        }
    }

    /**
     * Serves three prebuilt page views by position; each page key is the view itself, which
     * isViewFromObject compares by equality.
     */
    class RecurringPagerAdapter(
        private val recurringIntervalWeekView: WeekdaySelectorView,
        private val recurringIntervalMonthView: MonthDaysView,
        private val recurringIntervalYearView: RecurringIntervalYearView,

    ) : PagerAdapter() {
        override fun getCount(): Int = 3

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewToShow = when (position) {
                0 -> recurringIntervalWeekView
                1 -> recurringIntervalMonthView
                2 -> recurringIntervalYearView
                else -> throw IllegalArgumentException("Incorrect position for viewPager: $position")
            }

            // The same view instances are reused rather than recreated, so re-adding a page only
            // works after destroyItem has removed it from the container.
            container.addView(viewToShow)
            return viewToShow
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            if (view is View) {
                container.removeView(view)
            }
        }
    }
}
