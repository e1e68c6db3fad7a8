/*
 * A bottom navigation bar that inflates a MotionLayout holding four tab buttons and a shared
 * selector, and keeps that selector in step with both taps and a ViewPager. A tap goes through
 * onClick to animateTo, which picks a MotionLayout transition from the pair (current selectedTab,
 * tapped tab), plays it, records the tab and notifies onTabSelectedListener. Pager drags reach
 * onPageScrolled, which loads the transition for the current page and scrubs its progress with the
 * scroll offset. onPageSelected only records the tab, while selectTab jumps there without
 * animation by re-constraining and tinting the selector.
 */
package com.quadaro.meistertask.features.dashboard.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.viewmodel.pager.DashboardPagerViewModel
import com.quadaro.meistertask.util.FeatureFlags
import shared.core.util.ui.view.ViewUtils
import java.io.Serializable

class MeisterBottomBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Assigned in initViews from the init block, so it is set before any listener callback or
     * public method can run.
     */
    private lateinit var motionView: MotionLayout
    /**
     * Current tab, which decides the starting point of the next animateTo transition; only
     * animateTo, selectTab and onPageSelected change it.
     */
    var selectedTab: Tab = Tab.First
        private set
    /**
     * Called by animateTo and selectTab, but not by onPageSelected, so pager swipes alone never
     * fire it.
     */
    var onTabSelectedListener: (Tab) -> Unit = {}
    /**
     * Read once at construction, so later flag changes do not affect an existing bar.
     */
    private var isProjectsDisabled = FeatureFlags.isProjectsTabHidden()

    init {
        initViews()
    }

    private fun initViews() {
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search its children.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.view_meister_bottom_bar, this, true)
        motionView = inflatedView.findViewById(R.id.motionBottomBar)

        inflatedView.findViewById<ImageButton>(R.id.myTasksButton).setOnClickListener(this)

        val projectButton = inflatedView.findViewById<ImageButton>(R.id.projectsButton)
        // When disabled, the projects button is hidden and gets no click listener, so a tap can
        // never select Tab.Second.
        if (isProjectsDisabled) ViewUtils.setVisible(projectButton, false) else projectButton.setOnClickListener(this)
        inflatedView.findViewById<ImageButton>(R.id.searchButton).setOnClickListener(this)
        inflatedView.findViewById<ImageButton>(R.id.profileButton).setOnClickListener(this)
    }

    /**
     * Loads the transition between the two constraint set ids and plays it from start to end.
     */
    private fun animateTransition(toMyTasks: Int, toMyButton: Int) {
        setTransition(toMyTasks, toMyButton)
        motionView.transitionToEnd()
    }

    private fun setTransition(toMyTasks: Int, toMyButton: Int) {
        motionView.setTransition(toMyTasks, toMyButton)
    }

    /**
     * Selecting the tab already shown matches the else branch, so nothing animates, but the state
     * is still stored and the listener still fires. For example, going from First to Third plays
     * to_search into to_my_search.
     */
    private fun animateTo(tab: Tab) {
        when (selectedTab) {
            Tab.First -> {
                when (tab) {
                    Tab.Second -> animateTransition(R.id.to_projects, R.id.to_my_button)
                    Tab.Third -> animateTransition(R.id.to_search, R.id.to_my_search)
                    Tab.Fourth -> animateTransition(R.id.to_profile, R.id.to_my_profile)
                    else -> Unit
                }
            }
            Tab.Second -> {
                when (tab) {
                    Tab.First -> animateTransition(R.id.to_my_tasks, R.id.to_project_button)
                    Tab.Third -> animateTransition(R.id.to_search_from_project, R.id.to_project_search)
                    Tab.Fourth -> animateTransition(R.id.to_profile_from_project, R.id.to_project_profile)
                    else -> Unit
                }
            }
            Tab.Third -> {
                when (tab) {
                    Tab.First -> animateTransition(R.id.to_my_tasks_from_search, R.id.to_search_button)
                    Tab.Second -> animateTransition(R.id.to_projects_from_search, R.id.to_search_project_button)
                    Tab.Fourth -> animateTransition(R.id.to_profile_from_search, R.id.to_search_profile)
                    else -> Unit
                }
            }
            Tab.Fourth -> {
                when (tab) {
                    Tab.First -> animateTransition(R.id.to_my_tasks_from_profile, R.id.to_profile_button)
                    Tab.Second -> animateTransition(R.id.to_projects_from_profile, R.id.to_profile_project_button)
                    Tab.Third -> animateTransition(R.id.to_search_from_profile, R.id.to_profile_search)
                    else -> Unit
                }
            }
        }
        // Updated after the animation starts, so the next tap looks up transitions from the new
        // tab.
        selectedTab = tab
        onTabSelectedListener(tab)
    }

    // The selector follows the pager scroll by scrubbing the matching transition.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // positionOffset runs from 0 to 1 toward the next page, so halfway from page 0 to 1 sets
        // progress to 0.5. With projects hidden, page 0 scrubs toward search instead. Branches are
        // checked in order, so if two view model positions are equal the earlier one wins, and a
        // position matching none leaves the layout untouched.
        when (position) {
            0 -> {
                if (isProjectsDisabled) {
                    setTransition(R.id.to_search, R.id.to_my_search)
                } else {
                    setTransition(R.id.to_projects, R.id.to_my_button)
                }
                motionView.progress = positionOffset
            }
            DashboardPagerViewModel.projectsPosition -> {
                setTransition(R.id.to_search_from_project, R.id.to_project_search)
                motionView.progress = positionOffset
            }
            DashboardPagerViewModel.searchPosition -> {
                setTransition(R.id.to_profile_from_search, R.id.to_search_profile)
                motionView.progress = positionOffset
            }
            DashboardPagerViewModel.profilePosition -> {
                setTransition(R.id.to_search_from_profile, R.id.to_profile_search)
                motionView.progress = positionOffset
            }
        }
    }

    fun selectTab(tab: Tab) {
        // Each tab maps to itself, so newTab always equals tab.
        val newTab = when (tab) {
            Tab.First -> Tab.First
            Tab.Second -> Tab.Second
            Tab.Third -> Tab.Third
            Tab.Fourth -> Tab.Fourth
        }

        // Copies the layout's current constraints, then pins all four sides of the selector to the
        // tab's button so it sits exactly over it; applyTo changes the layout at once, with no
        // animation.
        val constraintSet = ConstraintSet()
        constraintSet.clone(motionView)
        constraintSet.connect(R.id.selector, ConstraintSet.START, newTab.viewId, ConstraintSet.START)
        constraintSet.connect(R.id.selector, ConstraintSet.END, newTab.viewId, ConstraintSet.END)
        constraintSet.connect(R.id.selector, ConstraintSet.TOP, newTab.viewId, ConstraintSet.TOP)
        constraintSet.connect(R.id.selector, ConstraintSet.BOTTOM, newTab.viewId, ConstraintSet.BOTTOM)
        constraintSet.applyTo(motionView)

        // A null lookup result skips tinting; the old filter is cleared before the tab's color is
        // applied.
        val selector: ImageView? = motionView.findViewById(R.id.selector)
        selector?.let {
            it.clearColorFilter()
            it.setColorFilter(ContextCompat.getColor(it.context, newTab.colorRes))
        }

        selectedTab = newTab
        onTabSelectedListener(selectedTab)
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Unknown positions fall back to Tab.First; 0 is tested before the view model positions.
     */
    override fun onPageSelected(position: Int) {
        selectedTab = when (position) {
            0 -> Tab.First
            DashboardPagerViewModel.projectsPosition -> Tab.Second
            DashboardPagerViewModel.searchPosition -> Tab.Third
            DashboardPagerViewModel.profilePosition -> Tab.Fourth
            else -> Tab.First
        }
    }

    /**
     * A null view or an unlisted id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.myTasksButton -> animateTo(Tab.First)
            R.id.projectsButton -> animateTo(Tab.Second)
            R.id.searchButton -> animateTo(Tab.Third)
            R.id.profileButton -> animateTo(Tab.Fourth)
        }
    }

    /**
     * Each tab carries the button id the selector is pinned to in selectTab and the color it is
     * tinted with; First and Fourth share colorPrimary. Serializable lets a Tab be written with
     * other serialized state.
     */
    sealed class Tab(val viewId: Int, val colorRes: Int) : Serializable {
        object First : Tab(R.id.myTasksButton, R.color.colorPrimary)
        object Second : Tab(R.id.projectsButton, R.color.colorAccent)
        object Third : Tab(R.id.searchButton, R.color.colorAccentPurple)
        object Fourth : Tab(R.id.profileButton, R.color.colorPrimary)
    }
}
