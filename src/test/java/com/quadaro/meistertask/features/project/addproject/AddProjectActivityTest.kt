/*
 * Opens the add-project screen as signed-in user 7, checks its phone-sized layout, enters a title
 * and taps the toolbar's Create project text. It then reads the database directly to check what
 * was stored, and checks that the project's detail screen was started. A person with id 7 and an
 * admin role with id 1 are saved first, because the stored project right is expected to pair them.
 * Between the tap and the checks, the main looper runs until the activity is finishing.
 */
package com.quadaro.meistertask.features.project.addproject

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.AddProjectBinding
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role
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

@RunWith(RobolectricTestRunner::class)
class AddProjectActivityTest {

    @After
    fun signOut() = runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }

    /** Phone-sized, the form lies below its toolbar at the window's width; the toolbar's Create project makes the project. */
    @Test
    fun aNamedProjectIsStoredWithItsCreatorAsAdminAndDefaultSectionsThenOpens() {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val app = startMeistertask()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada" }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = "admin" }.save(db))

        val screen = Robolectric.buildActivity(AddProjectActivity::class.java).setup()
        val root = screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val form = DataBindingUtil.getBinding<AddProjectBinding>(root)!!
        screen.get().window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Gives a view's y coordinate in the window, so views with different parents can be
        // compared.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val fields = listOf(form.switchSetting.root, form.titleEdit, form.descriptionEdit)
        // Each field must start at or below the toolbar's bottom edge, have a height, and be at
        // least 1000 of the 1080 pixels wide.
        assertTrue(form.toolbar.height > 0 && fields.all { top(it) >= top(form.toolbar) + form.toolbar.height && it.width >= 1000 && it.height > 0 })
        // The fields must be stacked in the listed order: switch, then title, then description.
        assertTrue(fields.zipWithNext().all { (a, b) -> top(a) < top(b) })
        // The title has leading spaces and a trailing newline, but the query below looks for the
        // exact name Launch, so it passes only if the stored name is trimmed.
        form.titleEdit.setText("  Launch\n")
        // Searches the toolbar depth first for a TextView whose text is Create project, so the
        // action is found by its label rather than by an id.
        fun find(v: View): View? = v.takeIf { (it as? TextView)?.text == "Create project" } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(form.toolbar)!!.performClick()
        // Runs up to 500 rounds of idling plus a 20 ms sleep, about ten seconds, and stops as soon
        // as the activity is finishing.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.get().isFinishing) break
            Thread.sleep(20)
        }

        // Collects the first column of every row that a raw query returns.
        fun rows(sql: String) = db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Exactly one project named Launch must exist, and its id keys the next two queries.
        val id = rows("SELECT `remoteId` FROM `Project` WHERE `name` = 'Launch'").single()
        // Exactly one right must be stored, and it joins person 7 to role 1, written as
        // person:role.
        assertEquals(listOf("7:1"), rows("SELECT `personID_remoteId` || ':' || `roleID_remoteId` FROM `ProjectRight` WHERE `projectID_remoteId` = $id"))
        // The new project must get three sections; only their count is checked.
        assertEquals(3, rows("SELECT `name` FROM `Section` WHERE `projectID_remoteId` = $id").size)
        // The detail screen must be the next activity recorded by the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProjectDetailActivity::class.java.name, opened.component?.className)
    }
}
