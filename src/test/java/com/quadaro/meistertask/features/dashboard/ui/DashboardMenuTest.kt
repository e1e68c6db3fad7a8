package com.quadaro.meistertask.features.dashboard.ui

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.AddProjectBinding
import app.databinding.DashboardBinding
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import features.dashboard.getDashboardPages
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The dashboard's menu button: its items create a project, a task or (paid) a project group. */
@RunWith(RobolectricTestRunner::class)
class DashboardMenuTest {

    private var screen: ActivityController<DashboardActivity>? = null

    @After
    fun logOut() {
        // An open dashboard keeps its view model listening to the shared model-change notifier; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }

    private fun openDashboard(): DashboardBinding {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        // The signed-in user, as the sync stores and reads it: the paid-plan screen opens for them.
        Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 1L }.saveWithoutChangeEntry()
        PersonRepository.getInstance().findCurrentPerson()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screen = it }.get()
        idle()
        return DataBindingUtil.getBinding(dashboard.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
    }

    @Test
    fun theButtonOpensItsItemsWhichStartANewProjectOrTask() {
        val binding = openDashboard()
        val menu = binding.fabMenu
        binding.fabMenu.fab.performClick()
        idle()
        assertEquals(View.VISIBLE, menu.thirdItem.visibility)
        // A tap on the dim closes the menu.
        binding.leftContainer.performClick()
        idle()
        assertEquals(View.GONE, menu.thirdItem.visibility)

        val app = shadowOf(startMeistertask())
        menu.thirdItem.performClick()
        idle()
        assertEquals(AddProjectActivity::class.java.name, app.nextStartedActivity.component?.className)
        menu.fourthItem.performClick()
        assertTrue(app.nextStartedActivity.getBooleanExtra("isNewTask", false))
    }

    /** In a phone's window the button floats at the pages' lower end, above the bottom bar, which lies at the screen's bottom. */
    @Test
    fun theButtonSitsAtThePagesLowerEndAboveTheBottomBar() {
        val binding = openDashboard()
        binding.root.rootView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) } }
        val fab = binding.fabMenu.fab
        assertEquals(1920, at(binding.bottomBar)[1] + binding.bottomBar.height)
        assertTrue(at(fab)[1] + fab.height <= at(binding.bottomBar)[1] && at(fab)[0] + fab.width > 1000)
    }

    /**
     * In a phone's window each page's header has the toolbar at the top, the avatar at its end (a tap there opens the
     * settings) and the page's title below it, above the page; nothing shown at the header or the page's top lies on another.
     */
    @Test
    fun eachPagesHeaderAndTopLieSideBySideOrOneUnderAnother() {
        // The notes page is drawn by Compose, whose frames would run on without end while the clock moves.
        ShadowChoreographer.setPaused(true)
        val binding = openDashboard()
        val window = binding.root.rootView
        val phone = { window.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) } }
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        fun seen(v: View): Boolean = v.isShown && generateSequence(v) { it.parent as? View }.all { it.alpha > 0f }
        fun leaves(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { leaves(v.getChildAt(it)) }
            else listOf(v).filter { seen(it) && (it is TextView && "${it.text}${it.hint ?: ""}".isNotBlank() || it is ImageView && it.drawable != null) }
        for (page in getDashboardPages().indices) {
            binding.pager.setCurrentItem(page, false)
            idle()
            phone()
            val toolbar = at(binding.toolbar)
            val title = at(binding.titleView.getTitleLabelView(page)!!)
            assertTrue(toolbar.top == 0 && toolbar.bottom <= title.top && title.bottom <= at(binding.pager).top)
            val shown = (leaves(binding.appBar) + leaves(binding.pager)).filter { at(it).top < at(binding.pager).top + 400 }
            shown.forEachIndexed { i, a -> shown.drop(i + 1).forEach { b -> assertFalse("$a lies on $b", Rect.intersects(at(a), at(b))) } }
        }
        val avatar = at(binding.avatarView)
        assertTrue(at(binding.toolbar).contains(avatar) && avatar.width() > 0 && avatar.right > 1000)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, avatar.exactCenterX(), avatar.exactCenterY(), 0))
        }
        idle()
        assertTrue((binding.root.context as DashboardActivity).supportFragmentManager.fragments.any { it is SettingsBottomSheetDialog })
    }

    @Test
    fun aBasicUserIsOfferedThePaidPlanForAProjectGroup() {
        val binding = openDashboard()
        binding.fabMenu.secondItem.performClick()
        idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(binding.root.context as DashboardActivity).nextStartedActivity?.component?.className)
    }

    /** Three active projects are a basic user's limit: the item offers the paid plan, not a new project. */
    @Test
    fun aBasicUserWithThreeActiveProjectsIsOfferedThePaidPlanInsteadOfAFourth() {
        val binding = openDashboard()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        (1L..3L).forEach { assertTrue(Project().apply { remoteId = it; name = "P$it"; status_ = Project.ProjectStatus.Active.value }.save(db)) }
        binding.fabMenu.thirdItem.performClick()
        idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(binding.root.context as DashboardActivity).nextStartedActivity?.component?.className)
    }

    /** A basic user's private switch offers the paid plan and stays off: the project is stored for the team. */
    @Test
    fun aBasicUsersPrivateSwitchOffersThePaidPlanAndTheNewProjectIsStoredForTheTeam() {
        val binding = openDashboard()
        binding.fabMenu.thirdItem.performClick()
        idle()
        val screen = Robolectric.buildActivity(AddProjectActivity::class.java, shadowOf(binding.root.context as DashboardActivity).nextStartedActivity).setup()
        val form = DataBindingUtil.getBinding<AddProjectBinding>(screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        form.switchSetting.root.performClick()
        idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity?.component?.className)
        assertFalse(form.switchSetting.switchView.isChecked)

        form.titleEdit.setText("Plan")
        shadowOf(screen.get()).clickMenuItem(ViewIds.createProject)
        for (i in 0 until 100) {
            if (screen.get().isFinishing) break
            idle()
        }
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val shareMode = db.rawQuery("SELECT `shareMode_` FROM `Project` WHERE `name` = 'Plan'", null).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(Project.ShareMode.Team.value, shareMode)
        screen.pause().stop().destroy()
    }

    /** A project made from the menu opens its board; back on the projects page, the new project is listed. */
    @Test
    fun aNewProjectIsListedAfterItsBoardCloses() {
        val binding = openDashboard()
        val dashboard = binding.root.context as DashboardActivity
        binding.pager.setCurrentItem(getDashboardPages().indexOf(DashboardPage.PROJECTS), false)
        idle()
        binding.fabMenu.thirdItem.performClick()
        idle()
        screen!!.pause().stop()
        val add = Robolectric.buildActivity(AddProjectActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        DataBindingUtil.getBinding<AddProjectBinding>(add.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.titleEdit.setText("Garden shed")
        shadowOf(add.get()).clickMenuItem(ViewIds.createProject)
        for (i in 0 until 100) {
            if (add.get().isFinishing) break
            idle()
        }
        val board = Robolectric.buildActivity(ProjectDetailActivity::class.java, shadowOf(add.get()).nextStartedActivity).setup()
        add.pause().stop().destroy()
        board.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(board.get().isFinishing)
        board.pause().stop().destroy()
        screen!!.restart().resume()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        for (i in 0 until 20) {
            if (views(binding.pager).any { it is TextView && it.isShown && it.text.toString() == "Garden shed" }) return
            idle()
        }
        fail("The new project is not listed")
    }
}
