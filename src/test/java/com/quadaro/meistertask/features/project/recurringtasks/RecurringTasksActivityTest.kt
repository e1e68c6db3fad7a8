package com.quadaro.meistertask.features.project.recurringtasks

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.RecurringEvent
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The recurring task row of a section's new automations opens this screen. */
@RunWith(RobolectricTestRunner::class)
class RecurringTasksActivityTest {

    private val app = startMeistertask()
    private lateinit var screen: ActivityController<RecurringTasksActivity>

    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(sql: String): List<String> = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        .rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun aWeeklyRecurringTaskIsStoredForTheSection() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        // What the add screen's recurring row starts for a new automation.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).get()
        RecurringTasksActivity.start(caller, -1L, 10L, -1L, -1L)
        screen = Robolectric.buildActivity(RecurringTasksActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val recurring = ViewModelProvider(screen.get())[RecurringTasksViewModel::class.java]
        waitFor { recurring.mainModelLiveData.value != null }

        // What the interval picker hands back: every week on Mondays.
        recurring.setRecurringInterval("[1]", RecurringEvent.RecurringType.WEEK.value, 1)
        waitFor { recurring.isScheduleValid() }
        screen.get().findViewById<View>(ViewIds.buttonDone)!!.performClick()
        waitFor { screen.get().isFinishing }

        assertTrue(screen.get().isFinishing)
        assertEquals(listOf("10"), rows("SELECT `sectionID_remoteId` FROM `RecurringEvent`"))
        assertEquals(listOf(ObjectAction.Handler.RecurringTaskHandler.value), rows("SELECT `handler` FROM `ObjectAction` WHERE `triggerType` = '${ObjectAction.TriggerType.RecurringEvent.value}'"))
    }
}
