package com.quadaro.meistertask.features.project.automations

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.view.AddAutomationsFragment
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity
import com.quadaro.meistertask.features.project.automations.view.details.AutomationBaseFragment
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A section's automations, opened from the section editor by a user with the paid plan. */
@RunWith(RobolectricTestRunner::class)
class AutomationsActivityTest {

    private val app = startMeistertask()
    private lateinit var screen: ActivityController<AutomationsActivity>
    private lateinit var host: NavHostFragment

    @Before
    fun open() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        MeistertaskUserManager.getInstance()!!.setPro(true)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))

        screen = Robolectric.buildActivity(AutomationsActivity::class.java, Intent(app, AutomationsActivity::class.java).putExtra("extraSectionId", 10L)).setup()
        host = screen.get().supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
    }

    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        MeistertaskUserManager.getInstance()!!.setPro(false)
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    private fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun find(view: android.view.View, match: (android.view.View) -> Boolean): android.view.View? = view.takeIf(match)
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    @Test
    fun aStatusAutomationAddedToTheSectionIsStoredAndListed() {
        screen.get().findViewById<android.view.View>(ViewIds.addAutomationButton)!!.performClick()
        waitFor { current() is AddAutomationsFragment }
        // A finger's tap on the middle of the status row's title.
        val title = find(current()!!.requireView()) { (it as? android.widget.TextView)?.text == "Change status" }!!
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            screen.get().window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, at[0] + title.width / 2f, at[1] + title.height / 2f, 0))
        waitFor { current() is AutomationBaseFragment }
        val details = current()!!
        // The third choice of the status screen (binding_5): completed tasks are archived.
        (details.requireView() as android.view.ViewGroup).getChildAt(4).performClick()
        shadowOf(screen.get()).clickMenuItem(ViewIds.actionSave)

        val automations = androidx.lifecycle.ViewModelProvider(screen.get())[AutomationsViewModel::class.java]
        waitFor { automations.automations.value?.isNotEmpty() == true }
        val stored = automations.automations.value!!.single()
        assertEquals(ObjectAction.Handler.AutoStatusHandler.value, stored.handler)
        assertEquals(10L, stored.triggerId)
        assertEquals("""{"status":18}""", stored.params)
    }

    @Test
    fun theRecurringRowOpensTheRecurringTasksOfTheSection() {
        screen.get().findViewById<android.view.View>(ViewIds.addAutomationButton)!!.performClick()
        waitFor { current() is AddAutomationsFragment }
        // What a tap on the recurring row of the add screen does.
        screen.get().handleObjectAction(ObjectAction().apply { remoteId = -1; handler = ObjectAction.Handler.RecurringTaskHandler.value })

        val started = shadowOf(app).nextStartedActivity
        assertEquals(RecurringTasksActivity::class.java.name, started.component?.className)
        assertEquals(10L, started.getLongExtra(RecurringTasksActivity.EXTRA_SECTION_ID, -1L))
    }
}
