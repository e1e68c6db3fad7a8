/*
 * Exercises the section editor screen under Robolectric, starting each test from a signed-in user
 * whose project "Launch" holds one section, "Open". Setup opens the editor activity for adding a
 * section and reaches its fragment through the navigation host. Tests drive the fragment's binding
 * views and the save menu item, then poll with waitFor until the activity finishes and the rows
 * read straight from the database match. The layout tests measure the window at a fixed 1080 by
 * 1920 and compare positions in window coordinates. Teardown destroys the activity, drains the
 * main looper and removes the stored token.
 */
package com.quadaro.meistertask.features.project.editsection

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity
import com.quadaro.meistertask.features.project.editsection.view.EditSectionFragment
import com.quadaro.meistertask.startMeistertask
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class EditSectionActivityTest {

    /**
     * Built when the test instance is constructed, before setup runs; it serves as the context for
     * the token store and, through shadowOf(app), as the place where intents started during a test
     * are read back.
     */
    private val app = startMeistertask()
    private lateinit var screen: ActivityController<EditSectionActivity>
    private lateinit var editor: EditSectionFragment

    /** A signed-in user adds a section after the first one of a project, as the project screen does. */
    @Before
    fun openEditor() {
        // The token is stored before refreshSession runs, and the current user id 7 is set
        // afterwards; the editor is opened only once all three steps are done.
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // save returns a Boolean, and the assertion makes a failed insert stop setup here rather
        // than surface later as a confusing mismatch.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        // The row joins project 1 and has sequence 0.0, so it sorts first in sectionNames; remote
        // id 10 is the section the rename test opens.
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; sequence = 0.0; setStatus(Section.SectionStatus.Active) }.save(db))

        // Only built, never set up: the plain activity exists solely as the context createIntent
        // needs.
        val caller = Robolectric.buildActivity(Activity::class.java).get()
        screen = Robolectric.buildActivity(EditSectionActivity::class.java, EditSectionActivity.createIntent(caller, 1L, 1)).setup()
        val host = screen.get().supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        // The navigation host's primary navigation fragment is its current destination; the cast
        // fails if that destination is not an EditSectionFragment.
        editor = host.childFragmentManager.primaryNavigationFragment as EditSectionFragment
        // The section is loaded asynchronously, and the tests touch the form only once
        // getSection() returns a value.
        waitFor { editor.viewModel.getSection() != null }
    }

    @After
    fun close() {
        // The full lifecycle runs down to destroy, and the looper is drained so callbacks posted
        // on the way run before the token is removed.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Each round drains the main looper, checks the condition, and then sleeps 20 ms, for at most
     * 500 rounds (about 10 s). On a timeout it returns silently, so every caller asserts
     * afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Bound to project "1" and ordered by sequence, so the list order shows where a section was
     * placed. The sequence ends at the first null, which comes from moveToNext returning false.
     */
    private fun sectionNames(): List<String> =
        FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `name` FROM `Section` WHERE `projectID_remoteId` = ? ORDER BY `sequence`", arrayOf("1"))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun savingANewSectionStoresItInTheProjectAfterTheFirst() {
        // A new section has no e-mail address yet: its empty row is not shown.
        assertFalse(editor.binding.titleLabel.isShown)
        editor.binding.descriptionInput.setText("Review")
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuSave)
        // Both conditions are awaited, because the activity can begin finishing before the
        // asynchronous write has landed.
        waitFor { screen.get().isFinishing && sectionNames().size == 2 }

        // "Review" follows "Open", so the new section was given a sequence after 0.0.
        assertEquals(listOf("Open", "Review"), sectionNames())
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    /** In a phone's window the toolbar spans the top of the editor, and the name field the screen's width below it. */
    @Test
    fun inAPhonesWindowTheToolbarIsAtTheTopAboveTheNameField() {
        screen.get().window.decorView.run {
            // Exact specs force the window to the 1080 by 1920 size that the assertions below
            // compare against.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Index 1 of getLocationInWindow is the view's y offset within the window.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val toolbar = editor.binding.toolbar
        // The toolbar starts at y 0 and spans the full 1080 width.
        assertEquals(listOf(0, 1080), listOf(top(toolbar), toolbar.width))
        val name = editor.binding.descriptionInput
        // The name field starts no higher than the toolbar's height, which puts it below the
        // toolbar, and it spans the full width.
        assertTrue(top(name) >= toolbar.height && name.width == 1080)
    }

    @Test
    fun aBlankNameIsNotSaved() {
        // Two spaces: a name made only of whitespace must count as blank.
        editor.binding.descriptionInput.setText("  ")
        shadowOf(screen.get()).clickMenuItem(ViewIds.menuSave)
        // A single idle pass is used because the assertions check that nothing changed, so there
        // is no condition to poll for.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.get().isFinishing)
        assertEquals(listOf("Open"), sectionNames())
    }

    @Test
    fun anExistingSectionIsRenamedAndOpensItsAutomations() {
        // As the project screen's section header opens it.
        EditSectionActivity.startForSection(screen.get(), 10L)
        // The intent is read from the application's shadow and launched as a second controller, so
        // two editors exist at once; the finally block destroys this one and close destroys the
        // first.
        val edit = Robolectric.buildActivity(EditSectionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val host = edit.get().supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as EditSectionFragment
            // The field shows the stored name only once section 10 has loaded asynchronously.
            waitFor { fragment.binding.descriptionInput.text.toString() == "Open" }
            assertEquals("Open", fragment.binding.descriptionInput.text.toString())

            // In a phone's window the colour picker, the icon grid and the e-mail address lie above Delete, each under a label saying what it is.
            edit.get().window.decorView.run {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
            val b = fragment.binding
            // Each label is paired with the view that must sit directly below it; the views are
            // named as in the binding.
            val labels = listOf(b.sectionNameLabel to b.colorPicker, b.countLabel to b.taskList, b.emptyLabel to b.titleLabel)
            assertEquals(listOf("Color", "Icon", "E-mail address (tap it to copy)"), labels.map { it.first.text.toString() })
            val delete = b.root.findViewById<View>(ViewIds.deleteButton)!!
            // For every pair, the label is shown, the field has a non-zero height, the label's
            // bottom lies at or above the field's top, and the field's bottom lies at or above the
            // top of Delete.
            assertTrue(labels.all { (label, field) -> label.isShown && field.height > 0 && top(label) + label.height <= top(field) && top(field) + field.height <= top(delete) })
            // Delete ends within the 1920-pixel window height, so the whole form fits in the
            // window.
            assertTrue(delete.isShown && top(delete) + delete.height <= 1920)

            fragment.binding.root.findViewById<View>(ViewIds.automationsButton)!!.performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(AutomationsActivity::class.java.name, started.component?.className)
            // A missing extra would read as the default -1 and fail against 10.
            assertEquals(10L, started.getLongExtra("extraSectionId", -1L))

            fragment.binding.descriptionInput.setText("Doing")
            shadowOf(edit.get()).clickMenuItem(ViewIds.menuSave)
            // The row is written by an asynchronous transaction.
            waitFor { edit.get().isFinishing && sectionNames() == listOf("Doing") }
            assertTrue(edit.get().isFinishing)
            // There is still a single row, so the existing section was updated in place and no new
            // one was added.
            assertEquals(listOf("Doing"), sectionNames())
        } finally {
            edit.pause().stop().destroy()
        }
    }
}
