/*
 * Robolectric tests that sign a user in, open the dashboard and drive the my-tasks filter sheet
 * from the page title. The first test moves the pager away from my-tasks and back, picks the
 * second sort, waits until SortType.load returns it, and checks the sheet closes and a bottom bar
 * tab moves the pager. The second test signs in a paid user, finds the sheet's "Add pin" row,
 * opens the new pin dialog and checks its layout in a phone-sized window. Both keep their
 * dashboard controller in screen, so logOut can close it, clear the paid flag and drop the token.
 */
package com.quadaro.meistertask.features.dashboard.mytasks

import android.os.Looper
import android.graphics.Rect
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quadaro.meistertask.view.ColorPickerView
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import android.view.View
import app.databinding.DashboardBinding
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.SortType
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTasksFilterBottomSheet
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import features.dashboard.getDashboardPages
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * On the dashboard's my-tasks page the title opens the filter sheet, whose sort choice is kept; the
 * bottom bar switches pages.
 */
@RunWith(RobolectricTestRunner::class)
class MyTasksFilterBottomSheetTest {

    /**
     * Holds the dashboard controller a test builds; it stays null if a test fails before building
     * one, and logOut then skips the teardown.
     */
    private var screen: ActivityController<DashboardActivity>? = null

    @After
    fun logOut() {
        // An open dashboard keeps its view model listening to the shared model-change notifier; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The paid flag set by the pin test is cleared, so it does not carry over to later tests.
        MeistertaskUserManager.getInstance()!!.setPro(false)
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    @Test
    fun theMyTasksTitleOpensTheFilterWhoseSortChoiceIsSavedAndTheBottomBarSwitchesPages() {
        // Same sign-in order as the other dashboard tests: first the token, then the session
        // refresh, then user id 7.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The Application is kept, so the saved sort type can be read back from it.
        val app = startMeistertask()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screen = it }.get()
        val root = dashboard.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<DashboardBinding>(root)!!
        // Queries the fragment manager afresh on every call, so it reflects sheets added or
        // removed since the last call.
        val sheets = { dashboard.supportFragmentManager.fragments.filterIsInstance<MyTasksFilterBottomSheet>() }

        // On another page the title opens nothing.
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.PROJECTS), false)
        // Idled so the page change has taken effect before the title is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        binding.titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheets().isEmpty())

        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_TASKS), false)
        shadowOf(Looper.getMainLooper()).idle()
        binding.titleView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The title tap on the my-tasks page must add exactly one filter sheet.
        val sheet = sheets().single()

        sheet.requireView().findViewById<View>(ViewIds.secondSortButton)!!.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // The sort choice is saved asynchronously, so the test polls for up to 10 s, idling the
        // looper and sleeping 5 ms each round.
        while (SortType.load(app) !is SortType.SecondSortType && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(SortType.load(app) is SortType.SecondSortType)
        // Once the choice is saved, one more idle lets the sheet's dismissal complete before
        // isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)

        // The bottom bar's tabs switch the pages (the pager then scrolls there).
        binding.bottomBar.findViewById<View>(R.id.tab_my_checklist)!!.performClick()
        // The pager's current item changes right away on the tab click, with no idling needed.
        assertEquals(getDashboardPages().indexOf(DashboardPage.MY_CHECKLIST), binding.pager.currentItem)
    }

    /** A paid user's Add pin row opens the new pin dialog: in a phone's window the pin's colour dot shows beside the name field, the colours below them. */
    @Test
    fun theNewPinDialogShowsThePinsColourDotBesideItsNameField() {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The Add pin row is only expected for a paid user, so the flag is set before the
        // dashboard starts.
        MeistertaskUserManager.getInstance()!!.setPro(true)
        startMeistertask()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screen = it }.get()
        val binding = DataBindingUtil.getBinding<DashboardBinding>(dashboard.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.MY_TASKS), false)
        shadowOf(Looper.getMainLooper()).idle()
        binding.titleView.performClick()
        // Flattens a view tree, parent first, then its children depth-first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun addRow() = dashboard.supportFragmentManager.fragments.filterIsInstance<MyTasksFilterBottomSheet>().singleOrNull()?.view?.let(::views)
            ?.firstOrNull { it is TextView && it.text.toString() == "Add pin" }?.let { generateSequence(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }
        // Up to 200 rounds of 50 ms looper time and 5 ms sleep while the sheet's rows load.
        for (i in 0 until 200) if (addRow() == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
        addRow()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val window = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView
        // The dialog window is measured and laid out at an exact 1080×1920, so the positions below
        // are real.
        window.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        // Gives a view's bounds in window coordinates, so views in different parents can be
        // compared.
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val field = views(window).single { it is EditText } as EditText
        // The colour dot is the only ImageView inside the name field's parent group.
        val dot = views(field.parent as View).single { it is ImageView }
        val colours = views(window).single { it is ColorPickerView }
        assertTrue(dot.isShown && dot.background != null && dot.width > 0 && dot.height > 0)
        // The dot must end at or before the field's left edge, with its centre within the field's
        // height; if the field spans 100–220, a dot centred at 160 passes.
        assertTrue(box(dot).right <= box(field).left && box(dot).centerY() in box(field).top..box(field).bottom && field.hint.isNotBlank())
        // The colour picker must begin at or below the field's bottom and have a height.
        assertTrue(box(colours).top >= box(field).bottom && colours.height > 0)
    }
}
