/*
 * Renders the dashboard's animated header, a stack of title labels (one per dashboard page) that
 * slide and fade as the pager scrolls, plus a "my tasks" title that can show a pin name with an
 * inline icon. The view inflates its own layout in onFinishInflate and binds four labels in tablet
 * landscape or five otherwise into titleLabelViews. All later work reads that array, so calls made
 * before inflation find null slots and change nothing. Pager scroll callbacks drive label
 * translation and alpha, app bar offset callbacks drive scrollProgress, and setMyTasksTitle
 * switches the my-tasks label between a fixed title and a truncated pin name.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.quadaro.meistertask.AttributeIds
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.dashboard.mytasks.model.GuestPin
import com.quadaro.meistertask.features.dashboard.mytasks.model.MyTaskPin
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.util.BuildFlags
import com.quadaro.meistertask.util.UnitConverter
import com.quadaro.meistertask.util.extension.capitalizedName
import com.quadaro.shared.model.Pin
import kotlin.math.abs
import kotlin.math.pow
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.Logger
import features.dashboard.getDashboardPages

class DashboardTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, AppBarLayout.OnOffsetChangedListener {

    private val tabletLandscapeFlag by lazy { BuildFlags.isTabletLandscape() }
    private var currentPosition: Int = 0
    /**
     * Fraction of the app bar collapse, set in onOffsetChanged; 0 is fully expanded and values
     * below 0.5 count as expanded in isTitleExpanded.
     */
    private var scrollProgress = 0.0f
    /**
     * Set only through setPinVisible; while true, onOffsetChanged slides the my-tasks title left
     * as the app bar collapses.
     */
    private var pinVisible = false

    private val titleLabelCount: Int = if (isTabletLandscape()) 4 else 5
    /**
     * Slots stay null until onFinishInflate binds them, so every delegate callback fired from init
     * writes to nothing.
     */
    private val titleLabelViews: Array<View?> by lazy { arrayOfNulls<View>(titleLabelCount) }
    private val defaultTextSize: Int = resources.getDimensionPixelSize(DimenResources.dashboardTitleTextSize)
    private val pinIcon: View? by lazy {
        titleLabelViews.getOrNull(myTasksPosition)?.findViewById<View>(ViewIds.pinIcon)
    }
    private val myTasksHeader: View? by lazy {
        titleLabelViews.getOrNull(myTasksPosition)?.findViewById<View>(ViewIds.myTasksHeader)
    }
    private val myTasksTitle: TextView? by lazy {
        titleLabelViews.getOrNull(myTasksPosition)?.findViewById<TextView>(ViewIds.myTasksTitle)
    }
    private val myTasksTitleDefaultTranslationX: Int by lazy {
        resources.getDimensionPixelOffset(DimenResources.myTasksTitleTranslationX)
    }
    private val pages = getDashboardPages()
    /**
     * Slot of the my-tasks label, taken from the page order; the pin and title lookups above
     * depend on it, and indexOf gives -1 if the page is absent, which getOrNull turns into null
     * views.
     */
    private val myTasksPosition: Int by lazy { pages.indexOf(DashboardPage.MY_TASKS) }

    // published properties
    var textSize: Float by TextSizeProperty(defaultTextSize.toFloat(), this)
    /**
     * Zero means no gravity was requested; onFinishInflate applies gravity only when it is
     * non-zero.
     */
    var gravity: Int by GravityProperty(0, this)
    /**
     * The five alpha values are the base alphas that onPageScrolled subtracts scroll progress
     * from; each delegate also writes its value straight to a fixed label slot.
     */
    var firstViewAlpha: Float by FirstViewAlphaProperty(1.0f, this)
    var secondViewAlpha: Float by SecondViewAlphaProperty(1.0f, this)
    var thirdViewAlpha: Float by ThirdViewAlphaProperty(1.0f, this)
    var fourthViewAlpha: Float by FourthViewAlphaProperty(1.0f, this)
    var fifthViewAlpha: Float by FifthViewAlphaProperty(1.0f, this)

    init {
        applyStyledAttributes(context, attrs)
    }

    private fun isTabletLandscape(): Boolean = tabletLandscapeFlag

    private fun isTitleExpanded(): Boolean = scrollProgress < 0.5f

    private fun bindFiveLabels(layout: View) {
        titleLabelViews[0] = layout.findViewById(ViewIds.firstTitleLabel)
        titleLabelViews[1] = layout.findViewById(ViewIds.secondTitleLabel)
        titleLabelViews[2] = layout.findViewById(ViewIds.thirdTitleLabel)
        titleLabelViews[3] = layout.findViewById(ViewIds.myTasksHeader)
        titleLabelViews[4] = layout.findViewById(ViewIds.lastTitleLabel)
    }

    private fun bindFourLabels(layout: View) {
        titleLabelViews[0] = layout.findViewById(ViewIds.firstTitleLabel)
        titleLabelViews[1] = layout.findViewById(ViewIds.thirdTitleLabel)
        titleLabelViews[2] = layout.findViewById(ViewIds.myTasksHeader)
        titleLabelViews[3] = layout.findViewById(ViewIds.lastTitleLabel)
    }

    /**
     * Appends the placeholder string to the title and puts a tinted icon over its last character,
     * sized from the my-tasks title's font metrics: ascent height for width and bottom, descent
     * for top. If the drawable or that TextView is missing, the text comes back with the
     * placeholder but no icon.
     */
    private fun createTitleSpannable(title: String): Spannable {
        val titleWithIcon = SpannableString("${title}${resources.getString(ResourceIds.titleIconPlaceholder)}")
        val drawable = ContextCompat.getDrawable(context, DrawableResources.titleIcon)
        drawable?.apply {
            setTint(ContextCompat.getColor(context, ColorResources.titleIconTint))
            myTasksTitle?.paint?.fontMetrics?.let {
                val fontHeight = Math.abs(it.ascent).toInt()
                myTasksTitle?.paint?.fontMetrics?.let {
                    setBounds(0, Math.abs(it.descent).toInt(), fontHeight, fontHeight)
                    // the icon replaces the last character of the placeholder
                    titleWithIcon.setSpan(
                        ImageSpan(this, ImageSpan.ALIGN_BASELINE),
                        titleWithIcon.lastIndex,
                        titleWithIcon.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }

        return titleWithIcon
    }

    /**
     * Inflates into this view itself, so the label views become children of this FrameLayout; the
     * layout variant decides which label ids fill the slots.
     */
    private fun inflateTitleLayout(context: Context) {
        val view = inflate(context, LayoutIds.dashboardTitleView, this)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (isTabletLandscape()) {
            bindFourLabels(view)
        } else {
            bindFiveLabels(view)
        }
    }

    /**
     * Runs in init, before inflation, so these assignments only store values; onFinishInflate
     * later pushes textSize and gravity to the labels. A failed read is logged, the later
     * attributes keep their initial values, and the TypedArray is recycled in every case.
     */
    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, AttributeIds.dashboardTitleView).apply {
            try {
                textSize = getDimension(AttributeIds.dashboardTitleViewTextSize, defaultTextSize.toFloat())
                gravity = getInteger(AttributeIds.dashboardTitleViewGravity, Gravity.CENTER_VERTICAL)
                firstViewAlpha = getFloat(AttributeIds.dashboardTitleViewFirstViewAlpha, 1f)
                secondViewAlpha = getFloat(AttributeIds.dashboardTitleViewSecondViewAlpha, 1f)
                thirdViewAlpha = getFloat(AttributeIds.dashboardTitleViewThirdViewAlpha, 1f)
                fourthViewAlpha = getFloat(AttributeIds.dashboardTitleViewFourthViewAlpha, 1f)
                fifthViewAlpha = getFloat(AttributeIds.dashboardTitleViewFifthViewAlpha, 1f)
            } catch (exception: Exception) {
                Logger.d(exception)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Sets the starting offset to match the current collapse state (0 when expanded, fully shifted
     * when collapsed), then defers the fitting to the TextView's message queue.
     */
    private fun setPinName(text: String) {
        val tv = myTasksTitle ?: return
        myTasksTitle?.translationX = when {
            isTitleExpanded() -> 0f
            else -> -myTasksTitleDefaultTranslationX.toFloat()
        }

        tv.post { fitPinNameToWidth(text, tv) }
    }

    /**
     * Fits the pin name into the screen width minus an 84dp margin, counting the placeholder text
     * and the icon's drawn width. Names that fit are shown whole; otherwise a proportional
     * estimate is tried first and, if still too wide, trimmed one character per step.
     */
    private fun fitPinNameToWidth(text: String, tv: TextView) {
        val margin = UnitConverter.convertDpToPixel(84f, context)
        val maxWidth = Resources.getSystem().displayMetrics.widthPixels - margin
        val extraText = resources.getString(ResourceIds.titleIconPlaceholder)
        val spannable = createTitleSpannable(text)
        // Width of the text plus placeholder, plus the icon width when createTitleSpannable
        // managed to attach one.
        var textWithExtraTextWidth = tv.paint.measureText(text + extraText)
        spannable.getSpans(0, spannable.length, ImageSpan::class.java)
            .firstOrNull()?.let { textWithExtraTextWidth += it.drawable.bounds.width() }

        if (textWithExtraTextWidth > maxWidth) {
            // Estimate of characters to keep: 40 chars measuring 1200 against maxWidth 1000 gives
            // |40 * 0.833| = 33, plus 4, so 37.
            val visibleSymbolsCount =
                abs((text.length * (maxWidth / textWithExtraTextWidth)).toInt()) + 4
            var tmp = text.take(visibleSymbolsCount) + "..."
            val truncatedSpannable = createTitleSpannable(tmp)
            val spanW: Float = truncatedSpannable.getSpans(0, truncatedSpannable.length, ImageSpan::class.java)
                .get(0).drawable.bounds.width() * 1.0f
            textWithExtraTextWidth = tv.paint.measureText(tmp + extraText) + spanW
            if (textWithExtraTextWidth > maxWidth) {
                // shorten the text until it fits, keeping at least one symbol
                var removedSymbolsCount = 1
                // Example: with an estimate of 37, tries 36, 35 and so on characters plus "..."
                // until the measured width fits, stopping at one character even if it never fits.
                while (textWithExtraTextWidth > maxWidth && removedSymbolsCount < visibleSymbolsCount) {
                    tmp = text.take(visibleSymbolsCount - removedSymbolsCount) + "..."
                    textWithExtraTextWidth = tv.paint.measureText(tmp + extraText) + spanW
                    removedSymbolsCount++
                }
                tv.text = createTitleSpannable(tmp)
            } else {
                tv.setText(truncatedSpannable)
            }
        } else {
            tv.text = createTitleSpannable(text)
        }
    }

    /**
     * Hiding uses GONE, so the pin icon stops taking space in the header layout.
     */
    private fun setPinVisible(value: Boolean) {
        this.pinIcon?.visibility = if (value) VISIBLE else GONE
        pinVisible = value
    }

    /**
     * Label views exist only from here on, so the text size and gravity stored during init are
     * applied now. Text size is applied only when it differs from the default dimension. The
     * my-tasks label is a ConstraintLayout, so its inner title TextView is resized instead.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        inflateTitleLayout(context)
        titleLabelViews.forEach { labelView ->
            if (labelView is TextView) {
                if (textSize != defaultTextSize.toFloat()) labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                if (gravity != 0) labelView.gravity = gravity
            }
            if (labelView is ConstraintLayout && textSize != defaultTextSize.toFloat()) {
                (labelView.findViewById<View>(ViewIds.myTasksTitle) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
        }
    }

    /**
     * Each label i is placed by its distance from the scroll position, progress = position +
     * positionOffset - i. Example: position 1, offset 0.5 gives -0.5 for label 2, moved right by
     * width*0.25 and faded by 0.25, +0.5 for label 1, moved left by width*0.25, and 1.5 for label
     * 0, which is hidden.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val width = this.measuredWidth * 1.0f
        for (i in 0 until titleLabelViews.size) {
            val view = titleLabelViews[i]
            val progress = position + positionOffset - i
            val progressAbs = Math.abs(progress)
            if (progressAbs > 1) {
                view?.alpha = 0.0f
                view?.visibility = View.INVISIBLE
            } else {
                // Squaring the distance makes labels move slowly near their own page and faster
                // further away; the sign sends upcoming labels right and passed labels left.
                view?.translationX = ((width * progressAbs.toDouble().pow(2) * if (progress < 0.0f) 1f else -1f).toFloat())
                // The base alpha is picked by pages[i], the label's own page, minus progress
                // squared.
                val alpha: Float = when (pages[i]) {
                    DashboardPage.NOTIFICATIONS -> (firstViewAlpha - progressAbs.toDouble().pow(2)).toFloat()
                    DashboardPage.PROJECTS -> (secondViewAlpha - progressAbs.toDouble().pow(2)).toFloat()
                    DashboardPage.NOTES -> (thirdViewAlpha - progressAbs.toDouble().pow(2)).toFloat()
                    DashboardPage.MY_TASKS -> {
                        (fourthViewAlpha - progressAbs.toDouble().pow(2).toFloat()).also { innerAlpha ->
                            if (view is ConstraintLayout && isTitleExpanded()) pinIcon?.setAlpha(innerAlpha)
                        }
                    }
                    DashboardPage.MY_CHECKLIST -> (fifthViewAlpha - progressAbs.toDouble().pow(2)).toFloat()
                }
                view?.alpha = alpha
                view?.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Only records the position; nothing else in this class reads it.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    /**
     * The tab callbacks are empty, so tab selection has no effect on the labels; all motion comes
     * from the pager callbacks.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Example: verticalOffset -150 with totalScrollRange 300 gives scrollProgress 0.5, pin alpha
     * 0.5 and, with a pin shown, title translation of minus half the default offset. A null
     * AppBarLayout keeps the previous progress. A zero scroll range makes the float division give
     * infinity or NaN instead of throwing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.let { scrollProgress = -verticalOffset.toFloat() / it.totalScrollRange }
        pinIcon?.setAlpha(1 - scrollProgress)
        if (pinVisible) {
            val x = -(myTasksTitleDefaultTranslationX * scrollProgress)
            myTasksTitle?.translationX = x
        }
    }

    /**
     * Returns null for positions outside the bound slots, unlike setTitleLabelText, which indexes
     * the array directly.
     */
    fun getTitleLabelView(position: Int): View? =
        titleLabelViews.getOrNull(position)

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun setMyTasksTitle(pin: Pin) {
        val titleRes: Int
        val myTasksTitle1 = myTasksTitle
        val isMyTasksTitle = pin is MyTaskPin || pin is GuestPin
        when {
            isMyTasksTitle -> {
                titleRes = if (pin is MyTaskPin) {
                    ResourceIds.myTasksTitle
                } else if (pin is GuestPin) {
                    ResourceIds.guestPinTitle  // title shown for a guest pin
                } else {
                    ResourceIds.myTasksTitle
                }

                myTasksTitle1?.let {
                    val tmp = it.resources.getString(titleRes)
                    it.text = createTitleSpannable(tmp)
                    myTasksTitle?.translationX = 0f
                    it.requestLayout()
                    it.invalidate()
                }
                myTasksHeader?.requestLayout()
                myTasksHeader?.invalidate()
                setPinVisible(false)
            }
            else -> {
                setPinName(pin.capitalizedName())
                myTasksHeader?.requestLayout()
                myTasksHeader?.invalidate()
                setPinVisible(true)
                if (isTitleExpanded()) {
                    pinIcon?.setAlpha(1f)
                }

                // A non-blank colour is parsed with a "#" prefix, so "FF0000" gives red;
                // parseColor throws IllegalArgumentException for text it cannot read, and a blank
                // colour uses the default resource.
                pinIcon?.backgroundTintList = ColorStateList.valueOf(
                    if (pin.color.isBlank()) ContextCompat.getColor(context, ColorResources.defaultPinColor)
                    else Color.parseColor("#${pin.color}")
                )
                pinIcon?.postInvalidate()
            }
        }
    }

    /**
     * Only plain TextView slots are changed; the my-tasks ConstraintLayout is skipped by the safe
     * cast, and a position outside the array throws.
     */
    fun setTitleLabelText(position: Int, text: String) {
        (titleLabelViews[position] as? TextView)?.text = text
    }

    /**
     * Pushes a changed size to every label, reaching into the my-tasks ConstraintLayout for its
     * title; an unchanged value does nothing.
     */
    private class TextSizeProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.forEach { labelView ->
                    if (labelView is TextView) labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newValue)
                    if (labelView is ConstraintLayout) {
                        (labelView.findViewById<View>(ViewIds.myTasksTitle) as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, newValue)
                    }
                }
            }
        }
    }

    /**
     * Only TextView labels take the gravity, so the my-tasks ConstraintLayout keeps its own
     * alignment.
     */
    private class GravityProperty(initialValue: Int, private val titleView: DashboardTitleView) :
        ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.forEach { labelView ->
                    if (labelView is TextView) {
                        labelView.gravity = newValue
                        labelView.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Each alpha delegate writes to one fixed slot index; getOrNull makes a missing slot, such as
     * slot 4 in the four-label layout, a no-op.
     */
    private class FirstViewAlphaProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.getOrNull(0)?.alpha = newValue
            }
        }
    }

    private class SecondViewAlphaProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.getOrNull(1)?.alpha = newValue
            }
        }
    }

    private class ThirdViewAlphaProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.getOrNull(2)?.alpha = newValue
            }
        }
    }

    private class FourthViewAlphaProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.getOrNull(3)?.alpha = newValue
            }
        }
    }

    private class FifthViewAlphaProperty(initialValue: Float, private val titleView: DashboardTitleView) :
        ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            if (newValue != oldValue) {
                titleView.titleLabelViews.getOrNull(4)?.alpha = newValue
            }
        }
    }
}
