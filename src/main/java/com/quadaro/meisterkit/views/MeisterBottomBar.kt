/*
 * Draws a bottom bar of equal-width icon buttons over a tinted indicator that MotionLayout slides
 * between tabs. setTabResource parses a tabs XML resource into Tab entries, adds one button per
 * tab, inserts the indicator behind them, and builds a MotionScene with transitions between tab
 * pairs. A button click animates from the selected tab to the clicked one and reports its id and
 * index to onTabSelectedListener. As a ViewPager page change listener, it drives the same
 * transitions through progress. The bar has no tabs or transitions until setTabResource runs,
 * since every constraint set refers to tab ids.
 */
package com.quadaro.meisterkit.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.XmlRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.constraintlayout.motion.widget.TransitionBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quadaro.meisterkit.ColorResources
import com.quadaro.meisterkit.ResourceDefaults
import com.quadaro.meisterkit.StyleableResources
import org.xmlpull.v1.XmlPullParser

class MeisterBottomBar(
    context: Context, attrs: AttributeSet?
): MotionLayout(context, attrs), ViewPager.OnPageChangeListener, View.OnClickListener {

    private companion object

    /**
     * One tab parsed from XML. Its id also becomes the id of its button view, which is how clicks
     * and constraint sets find it.
     */
    private data class Tab(
        @IdRes
        val id: Int,
        val title: CharSequence,
        @ColorInt
        val color: Int,
        @DrawableRes
        val drawable: Int,
    ): Parcelable {
        override fun describeContents() = 0

        /**
         * The field order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            TextUtils.writeToParcel(title, out, flags)
            out.writeInt(color)
            out.writeInt(drawable)
        }

        override fun toString(): String {
            return "Tab(id=$id, title=$title, color=$color, drawable=$drawable)"
        }

        companion object CREATOR: Parcelable.Creator<Tab> {
            override fun createFromParcel(parcel: Parcel): Tab {
                return Tab(
                    parcel.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Tab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Created in setupMotionScene, and transitions are registered into it.
     */
    private var motionScene: MotionScene? = null

    /**
     * Indicator layout from the bottomBarIndicatorLayout attribute. A value of 0 makes
     * addIndicatorView fall back to a plain colored ImageView.
     */
    @LayoutRes
    private var tabsResId = 0
    /**
     * The tabs XML last passed to setTabResource; while null, no tabs are built.
     */
    @XmlRes
    private var pendingTabsResId: Int? = null

    private var selectedTab: Tab? = null
    /**
     * Indicator view id, fixed for this instance and targeted by every constraint set.
     */
    private val barViewId = View.generateViewId()
    /**
     * Indicator width and height from its layout params, reused by every transition's constraint
     * sets. The fallback view gives (-1, -1), which is match parent.
     */
    private var indicatorSize: Pair<Int, Int> = Pair(0, 0)

    private var tabs: List<Tab> = emptyList()

    /**
     * Maps a starting tab id to a map from ending tab id to transition id.
     */
    private val transitions = SparseArray<SparseIntArray>()

    /**
     * Set a listener to be called on tab selection
     */
    var onTabSelectedListener: ((Int, Int) -> Unit)? = null

    /**
     * Stays 0 until tabs are inflated.
     */
    val selectedTabId: Int get() = selectedTab?.id ?: 0

    init {
        readAttributes(context, attrs)
    }

    /**
     * Every tab gets transitions to all other tabs, and the last tab also gets one to itself. For
     * tabs A, B, C that is A to B and C, B to A and C, and C to A, B and C. With a single tab only
     * its self transition remains, which applyInitialTransition relies on.
     */
    private fun buildTransitions() {
        tabs.forEach {
            val intMap = SparseIntArray(tabs.size - 1)

            val tabsToBeTransitioned = tabs.toMutableList()

            // remove the current from tabs to be transitioned. Keep the last tab to be paired as transition with itself
            if (it != tabs.last()) {
                tabsToBeTransitioned.remove(it)
            }

            tabsToBeTransitioned.forEach { t ->
                intMap.put(
                    t.id,
                    createTransition(it, t)
                )
            }
            transitions.put(it.id, intMap)
        }
    }

    private fun createTransition(
        startingTab: Tab,
        endingTab: Tab
    ): Int {
        // Each pair gets freshly generated ids for its start and end sets, so no constraint set is
        // shared between transitions.
        val start = View.generateViewId()
        val startSet = createConstraintSet(barViewId, startingTab.id).also {
            // The ColorFilter custom attribute makes MotionLayout call setColorFilter on the
            // indicator, blending its tint from the start tab's color to the end tab's.
            it.setColorValue(barViewId, "ColorFilter", startingTab.color)
            it.constrainWidth(barViewId, indicatorSize.first)
            it.constrainHeight(barViewId, indicatorSize.second)
        }
        val end = View.generateViewId()
        val endSet = createConstraintSet(barViewId, endingTab.id).also {
            it.setColorValue(barViewId, "ColorFilter", endingTab.color)
            it.constrainWidth(barViewId, indicatorSize.first)
            it.constrainHeight(barViewId, indicatorSize.second)
        }
        val transition = View.generateViewId()
        TransitionBuilder.buildTransition(
            motionScene,
            transition,
            start,
            startSet,
            end,
            endSet
        ).also {
            motionScene?.addTransition(it)
        }
        return transition
    }

    private fun createConstraintSet(
        @IdRes barId: Int,
        @IdRes tabId: Int
    ): ConstraintSet {
        return ConstraintSet().apply {
            // Starts from the current layout so the tab buttons keep their constraints. Only the
            // indicator's constraints are replaced, tying all four of its edges to the tab's edges
            // so it sits centered over that tab.
            clone(this@MeisterBottomBar)
            clear(barId)
            connect(barId, ConstraintSet.LEFT, tabId, ConstraintSet.LEFT)
            connect(barId, ConstraintSet.RIGHT, tabId, ConstraintSet.RIGHT)
            connect(barId, ConstraintSet.TOP, tabId, ConstraintSet.TOP)
            connect(barId, ConstraintSet.BOTTOM, tabId, ConstraintSet.BOTTOM)
        }
    }

    private fun addIndicatorView() {
        val frameView: View

        // An inflated indicator keeps the size from its own layout, while the fallback fills the
        // parent.
        val layoutParams = if (tabsResId != 0) {
            frameView =
                LayoutInflater.from(context).inflate(tabsResId, this, false)
            frameView.id = barViewId
            frameView.layoutParams
        } else {
            frameView = ImageView(context)
            frameView.id = barViewId
            frameView.setBackgroundColor(
                ContextCompat.getColor(
                    frameView.getContext(),
                    ColorResources.indicatorBackground
                )
            )
            ConstraintLayout.LayoutParams(-1, -1)
        }

        // set constrains
        indicatorSize = Pair(layoutParams.width, layoutParams.height)
        // Index 0 places the indicator first so the tab buttons draw over it.
        addView(frameView, 0, layoutParams)
        // Starts the indicator over the first tab, matching selectedTab.
        val constraintSet = createConstraintSet(
            barViewId,
            tabs.first().id
        )
        constraintSet.constrainWidth(barViewId, layoutParams.width)
        constraintSet.constrainHeight(barViewId, layoutParams.height)
        constraintSet.applyTo(this)
    }

    private fun addTabButtons() {
        val set = ConstraintSet()
        set.clone(set)
        val weights = FloatArray(tabs.size)
        // Width 0 with weight 1 in a spread chain gives equal widths; for example, 4 tabs on 400
        // px get 100 px each.
        tabs.forEachIndexed { index, tab ->
            val button = ImageButton(context).apply {
                id = tab.id
                setOnClickListener(this@MeisterBottomBar)
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                )
                imageTintList = ColorStateList.valueOf(Color.WHITE)
                setImageResource(tab.drawable)
                this.contentDescription = tab.title
            }
            addView(button,
                ConstraintLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            set.connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.connect(button.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            weights[index] = 1f
        }
        set.createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            tabs.map { it.id }.toIntArray(),
            weights,
            ConstraintSet.CHAIN_SPREAD
        )
        set.applyTo(this)
    }

    private fun inflateTabs() {
        pendingTabsResId?.let {
            tabs = parseTabs(it)

            if (tabs.isEmpty()) {
                throw java.lang.Exception("Bottom bar needs at least 1 tab to be defined!")
            } else {
                selectedTab = tabs.first()
                // Order matters here. The buttons must exist before the indicator is constrained
                // to them, and the indicator must exist before the scene clones the layout into
                // each transition.
                addTabButtons()
                addIndicatorView()
                setupMotionScene()
            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {
        val styled = context.obtainStyledAttributes(attrs, StyleableResources.bottomBar, defStyleAttr, 0)
        tabsResId =
            styled.getResourceId(StyleableResources.bottomBarIndicatorLayout, ResourceDefaults.indicatorLayout)
        styled.recycle()
    }

    private fun parseTabs(@XmlRes resId: Int): List<Tab> {
        val parser = context.resources.getXml(resId)
        val attrs = Xml.asAttributeSet(parser)

        try {
            return parseTabList(parser, attrs)
        } finally {
            parser.close()
        }
    }

    @SuppressLint("CustomViewStyleable")
    private fun parseTab(parser: XmlPullParser, attrs: AttributeSet): Tab {
        // Throws XmlPullParserException if the parser is not on a tab start tag.
        parser.require(XmlPullParser.START_TAG, null, "tab")
        val styled = context.obtainStyledAttributes(attrs, StyleableResources.tab)
        // Missing id, color or drawable attributes read as 0.
        val id = styled.getResourceId(
            StyleableResources.tabId,
            0
        )
        val title = styled.getText(
            StyleableResources.tabTitle
        )
        @ColorInt
        val color = styled.getColor(
            StyleableResources.tabColor,
            0
        )
        @DrawableRes
        val drawable = styled.getResourceId(
            StyleableResources.tabDrawable,
            0
        )
        styled.recycle()

        return Tab(
            id,
            title,
            color,
            drawable
        )
    }

    private fun parseTabList(parser: XmlPullParser, attrs: AttributeSet): List<Tab> {
        var type = parser.eventType
        val tabs = mutableListOf<Tab>()

        // Skips to the first start tag, which must be tabs. If there is none, this loop ends at
        // END_DOCUMENT and the next loop throws.
        do {
            if (type == XmlPullParser.START_TAG) {
                val name = parser.name
                if (name != "tabs") {
                    throw RuntimeException("Expecting tabs, got $name")
                }
                type = parser.next()
                break
            }
            type = parser.next()
        } while (type != XmlPullParser.END_DOCUMENT)

        var innerStop = false
        var firstChildName: String? = null

        // Reads children until the tabs end tag. Each tab element becomes a Tab, and any other
        // element is remembered by name until its end tag; for example, <tabs><tab/><tab/></tabs>
        // yields two tabs.
        while (!innerStop) {
            if (type == XmlPullParser.END_DOCUMENT) {
                throw RuntimeException("Unexpected end of document")
            }
            when(type) {
                XmlPullParser.START_TAG -> {
                    if (firstChildName != null) {
                        break
                    }
                    val name = parser.name
                    if (name == "tab") {
                        tabs.add(parseTab(parser, attrs))
                    } else {
                        firstChildName = name
                    }
                }
                XmlPullParser.END_TAG -> {
                    val name = parser.name
                    if (firstChildName != null && name == firstChildName) {
                        firstChildName = null
                    } else if (name != "tab" && name == "tabs") {
                        innerStop = true
                    }
                }
            }
            type = parser.next()
        }

        return tabs
    }

    /**
     * Pick the tab associated with the @param tabId as the new tab
     */
    fun restoreSelectedTab(@IdRes tabId: Int) {
        // Unknown ids are ignored.
        val tab = tabs.firstOrNull { it.id == tabId } ?: return
        // Moving the indicator is posted to the view's message queue, while the selection and the
        // listener update at once.
        post {
            restoreTabIndicator(tabId, tab)
        }
        selectedTab = tab
        this.onTabSelectedListener?.invoke(tab.id, tabs.indexOf(tab))
    }

    private fun restoreTabIndicator(
        @IdRes selectedTabId: Int,
        selectedTab: Tab
    ) {
        // Jumps the indicator over the tab with no animation and applies the tab's color directly.
        val set = createConstraintSet(barViewId, selectedTabId)
        set.applyTo(this)

        findViewById<ImageView>(barViewId)?.let {
            it.clearColorFilter()
            it.setColorFilter(selectedTab.color)
        }
    }

    private fun transitionTabs(fromTab: Tab, toTab: Tab) {
        val hasTransition = transitionBetween(fromTab, toTab)
        // Plays from the start set to the end set only when the pair has a transition.
        if (hasTransition)  {
            transitionToEnd()
        }
    }

    private fun selectTab(newTab: Tab?) {
        // Nothing happens for a view that is not a tab, or before tabs are inflated. Reselecting
        // the current tab still notifies the listener.
        newTab ?: return
        val selectedTab = selectedTab ?: return
        transitionTabs(selectedTab, newTab)
        this.selectedTab = newTab
        this.onTabSelectedListener?.invoke(newTab.id, tabs.indexOf(newTab))
    }

    private fun applyInitialTransition() {
        // Sets a first-to-second-tab transition so one is active. With a single tab it uses the
        // first tab's self transition.
        transitionBetween(tabs.first(), tabs.getOrNull(1) ?: tabs.first())
    }

    private fun transitionBetween(fromTab: Tab?, toTab: Tab?): Boolean {
        if (fromTab == null || toTab == null) {
            return false
        }

        val transitionsList = transitions.get(fromTab.id) ?: return false
        // SparseIntArray.get gives 0 for a pair that was never built, such as a non-last tab to
        // itself.
        val transition = getTransition(transitionsList.get(toTab.id)) ?: return false

        setTransition(transition.startConstraintSetId, transition.endConstraintSetId)

        return true
    }

    private fun setupMotionScene() {
        setProgress(1f)

        // Create Motion scene and scene transitions
        val ms = MotionScene(this)
        // Auto transitions are disabled so the indicator moves only when this class sets progress
        // or calls transitionToEnd.
        ms.disableAutoTransition(true)
        motionScene = ms

        // Transitions are added to the scene before setScene installs it.
        buildTransitions()
        setScene(ms)

        applyInitialTransition()
    }

    //region implements ViewPager.OnPageChangeListener
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Scrolling pairs the page at position with the next page, or on the last page with the
        // previous one, and positionOffset becomes progress. For example, position 1 at offset
        // 0.25 shows the indicator a quarter of the way from the tab at index 1 to the one at
        // index 2.
        if (position == tabs.lastIndex) {
            transitionBetween(tabs.lastOrNull(), tabs.getOrNull(tabs.lastIndex - 1))
        } else {
            transitionBetween(tabs.getOrNull(position), tabs.getOrNull(position + 1))
        }
        progress = positionOffset
    }
    override fun onPageScrollStateChanged(state: Int) { }
    override fun onPageSelected(position: Int) {
        tabs.getOrNull(position)?.let {
            // Only records the selection; the listener is not called here.
            selectedTab = it
        }
    }
    //endregion

    //region implements View.OnClickListener
    override fun onClick(v: View?) {
        v?.let {
            // Matches the clicked view's id against tab ids, since each button's id is its tab id.
            selectTab(tabs.firstOrNull { tab ->
                tab.id == it.id
            })
        }
    }
    //endregion

    internal fun setTabResource(@XmlRes resourceId: Int) {
        // A rebind hands the same resource again: its tabs stand already.
        if (resourceId == pendingTabsResId) return
        pendingTabsResId = resourceId
        // Builds the buttons, indicator and scene in one go.
        inflateTabs()
    }
}
