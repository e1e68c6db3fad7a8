package com.quadaro.meistertask.view.base

import android.content.Intent
import android.os.Looper
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Text shared from another app opens a new task that holds it. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoTheAppTest {

    private lateinit var screen: ActivityController<TaskDetailActivity>

    @After
    fun signOut() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun sharedTextBecomesANewTasksNotes() {
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))

        val share = Intent(app, TaskDetailActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Buy milk")
        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, share).setup()
        val notes = { db.rawQuery("SELECT notes FROM `Task` WHERE sectionID_remoteId = 10", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (notes() == listOf("Buy milk")) break
            Thread.sleep(20)
        }
        assertTrue(notes().toString(), notes() == listOf("Buy milk"))
    }
}
