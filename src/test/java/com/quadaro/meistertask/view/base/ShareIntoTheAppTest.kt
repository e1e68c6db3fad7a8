/*
 * Shares text or a PDF into TaskDetailActivity with an ACTION_SEND intent, then polls the database
 * until the new task's notes or attachment appear. Each test signs in and saves an active project
 * 1 with an active section 10 to receive the task. The PDF test also registers a fake content
 * provider and an input stream under the shared URI, so the activity can read both a display name
 * and bytes. Teardown destroys the activity if one was started, drains the main looper, removes
 * the token and resets the database.
 */
package com.quadaro.meistertask.view.base

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Text or a file shared from another app opens a new task that holds it. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoTheAppTest {

    /**
     * Set only through share(), which is why teardown first checks whether it was initialized.
     */
    private lateinit var screen: ActivityController<TaskDetailActivity>

    @After
    fun signOut() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
        // Draining the looper after destroy runs any callbacks still posted before the token and
        // tables are removed.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /** Another app's file provider: the display name is its first column. */
    class PdfProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns the same single row for any query: display name "Invoice.pdf" and size 4, which
         * is the byte length of the "%PDF" stream registered in the test.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("Invoice.pdf", 4)) }
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * No writes are supported: insert gives null, and update and delete report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun sharedFileKeepsItsName() {
        val db = signInWithASection()
        val pdf = Uri.parse("content://other.app.files/1")
        // The authority matches the host of the content URI above, so the resolver sends its
        // queries to PdfProvider.
        Robolectric.setupContentProvider(PdfProvider::class.java, "other.app.files")
        // Supplies the bytes the activity reads when it opens the shared stream.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(pdf, "%PDF".byteInputStream())
        share(Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf))
        // Reads every attachment name, advancing the cursor once for each of its count rows.
        val names = { db.rawQuery("SELECT name FROM `Attachment`", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
        // Polls up to 200 times, each time advancing the looper 50 ms and sleeping 20 ms, and
        // stops as soon as any attachment exists.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (names().isNotEmpty()) break
            Thread.sleep(20)
        }
        // Exactly one attachment is expected, named by the provider's display-name column.
        assertEquals(listOf("Invoice.pdf"), names())
    }

    private fun share(intent: Intent) {
        // setClass makes the share intent explicit for TaskDetailActivity; the controller is kept
        // in screen for teardown.
        screen = Robolectric.buildActivity(TaskDetailActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), TaskDetailActivity::class.java)).setup()
    }

    private fun signInWithASection(): DatabaseWrapper {
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // save returns true only if the row was stored, so a failed insert stops the test here.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        return db
    }

    @Test
    fun sharedTextBecomesANewTasksNotes() {
        val db = signInWithASection()
        share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy milk"))
        // Only tasks in section 10 are read, through the sectionID_remoteId column.
        val notes = { db.rawQuery("SELECT notes FROM `Task` WHERE sectionID_remoteId = 10", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The loop stops only once exactly one task in the section has the shared text as its
            // notes.
            if (notes() == listOf("Buy milk")) break
            Thread.sleep(20)
        }
        // The actual list is the failure message, so a mismatch shows what was stored.
        assertTrue(notes().toString(), notes() == listOf("Buy milk"))
    }
}
