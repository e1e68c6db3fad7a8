/*
 * Opens the task detail screen under Robolectric for a stored task and checks what a free user's
 * oversized document pick does. The test signs in with a saved token and user id 7, then stores a
 * project, section and task. It builds the activity and polls until the nav host's primary
 * fragment is a TaskDetailFragment. It then hands that fragment a 21 MB file and expects the
 * "filesize" dialog with no Attachment rows. Teardown closes the screen, idles the looper and
 * removes the token.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TaskDetailActivityTest {

    /**
     * JUnit builds one instance per test, so the app is started afresh for each.
     */
    private val app = startMeistertask()
    /**
     * Nullable so teardown skips closing when the test failed before the activity was built.
     */
    private var screen: ActivityController<TaskDetailActivity>? = null

    @After
    fun signOut() {
        // An open screen keeps its view model listening to the shared model-change notifier; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Up to 500 rounds with 20 ms sleeps, about ten seconds. It returns silently on timeout,
     * leaving the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** A free user picks a document over the 20 MB limit: the size dialog shows, nothing is attached. */
    @Test
    fun aTooLargeDocumentIsNotAttachedForAFreeUser() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The ids chain the rows: section 10 belongs to project 1 and task 100 to section 10, the
        // task the intent opens.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        assertTrue(Task().apply { remoteId = 100L; name = "Write the plan"; setSectionId(10L); status = Task.TaskStatus.Actionable.value }.save(db))

        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, TaskDetailActivity.createIntentById(app, 100L)).setup()
        val activity = screen!!.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var fragment: Fragment? = null
        // The primary navigation fragment may be null or another destination until navigation
        // settles; also keeps the last one seen.
        waitFor { host.childFragmentManager.primaryNavigationFragment.also { fragment = it } is TaskDetailFragment }
        val detail = fragment as TaskDetailFragment

        val big = File(app.cacheDir, "big.pdf")
        // 21 × 1024 × 1024 = 22,020,096 bytes, above 20 MB (20,971,520). setLength only sizes the
        // file, with no data written.
        RandomAccessFile(big, "rw").use { it.setLength(21L * 1024 * 1024) }
        detail.onDocumentPicked(Uri.fromFile(big))

        waitFor { detail.childFragmentManager.findFragmentByTag("filesize") != null }
        assertNotNull(detail.childFragmentManager.findFragmentByTag("filesize"))
        // Counts every Attachment row, since the database started empty of them.
        val attachments = db.rawQuery("SELECT COUNT(*) FROM `Attachment`", null).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, attachments)
    }
}
