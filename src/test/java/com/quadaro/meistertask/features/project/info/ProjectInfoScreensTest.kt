/*
 * Robolectric tests of the project edit screen, the project icon screen and the member role
 * dialog. Setup signs in user 7 and stores project 1 with the ADMIN role, person 7 and a right
 * linking them, then sets up a bare activity as the caller. Each test starts a screen from the
 * caller, and open() launches the intent that was started and keeps its controller for teardown.
 * Views are found by a depth-first search under the content view, and lists are laid out at a
 * fixed size. Results are read back from the database with raw SQL, polling with waitFor.
 */
package com.quadaro.meistertask.features.project.info

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.info.avatar.view.ProjectIconActivity
import com.quadaro.meistertask.features.project.info.edit.view.EditProjectActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.view.dialogs.MemberRightsDialog
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImageTemplate
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/** The project edit and project icon screens, opened for a project whose admin is signed in. */
@RunWith(RobolectricTestRunner::class)
class ProjectInfoScreensTest {

    /**
     * Lazy, so the database is first opened inside signIn, after startMeistertask has run.
     */
    private val db by lazy { FlowManager.getDatabase(AppDatabase::class.java).writableDatabase }
    private lateinit var caller: ActivityController<AppCompatActivity>
    /**
     * Null when a test opens no screen, in which case close skips it; "out Activity" lets it hold
     * a controller of any screen type.
     */
    private var screen: ActivityController<out Activity>? = null

    @Before
    fun signIn() {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        // status_ takes the raw value of the Active status.
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.ADMIN.typeName }.save(db))
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; displayName = "Ada" }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 70L; personId = 7L; projectId = 1L; roleId = 1L }.save(db))
        caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        caller.pause().stop().destroy()
        // Advancing the looper clock by 250 ms lets delayed main-thread work run before the token
        // is removed and the database reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /**
     * Each round advances the looper clock by 50 ms and sleeps 20 ms, for up to 300 rounds. The
     * final assertTrue makes a timeout fail the test.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** Opens the screen the caller started. */
    private fun <T : Activity> open(type: Class<T>): T {
        // Takes the most recent intent the caller started and consumes it; the class check fails
        // if the caller launched some other screen.
        val intent = shadowOf(caller.get()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { screen = it }.get()
    }

    /**
     * Returns the first RecyclerView met in depth-first order under the content view.
     */
    private fun list(activity: Activity): RecyclerView =
        find(activity.findViewById<View>(android.R.id.content)!!) { it is RecyclerView } as RecyclerView

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Children are searched in index order, and the first match anywhere in a subtree is
        // returned at once; null means nothing matched.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * The list binds rows only after it is measured and laid out; the exact 1000 by 3000 size
     * gives every row room to appear.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
    }

    /**
     * Expects the project row to exist, since the result of moveToFirst is not checked.
     */
    private fun storedName() = db.rawQuery("SELECT `name` FROM `Project` WHERE `remoteId` = 1", null).use { it.moveToFirst(); it.getString(0) }

    @Test
    fun theProjectEditScreenStoresANewName() {
        EditProjectActivity.start(caller.get(), 1L)
        val activity = open(EditProjectActivity::class.java)
        val rows = list(activity)
        var name: EditText? = null
        // The list is laid out again on each round because rows can arrive after the first pass;
        // the wait ends once the name field shows the stored "Launch".
        waitFor { layOut(rows); name = find(rows) { it.id == R.id.name } as EditText?; name?.text?.toString() == "Launch" }

        // Focus is taken, the text is changed and focus is cleared, so the test expects the new
        // name to be stored once the field loses focus.
        name!!.requestFocus()
        name!!.setText("Relaunch")
        name!!.clearFocus()

        waitFor { storedName() == "Relaunch" }
    }

    @Test
    fun aTemplateTappedInTheIconScreenBecomesTheProjectsIcon() {
        // Template 5 is the only stored template, so the grid holds exactly its icon plus one more
        // row.
        assertTrue(ProjectImageTemplate().apply { remoteId = 5L; name = "Rocket" }.save(db))
        ProjectIconActivity.start(caller.get(), 1L)
        val activity = open(ProjectIconActivity::class.java)
        val grid = list(activity)
        // The template's icon, then the row that picks an image of one's own.
        waitFor { grid.adapter?.itemCount == 2 }
        layOut(grid)
        // Position 0 is the template's icon.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Returns null until a ProjectImage row exists for project 1.
        fun template() = db.rawQuery("SELECT `templateId` FROM `ProjectImage` WHERE `projectID_remoteId` = 1", null)
            .use { if (it.moveToFirst()) it.getLong(0) else null }
        // The test waits for both the stored template id 5 and the screen closing itself.
        waitFor { template() == 5L && activity.isFinishing }
    }

    @Test
    fun aRoleDialogLeftOpenOverARotationClosesAndTheNextPickIsStored() {
        // Bo (person 8) holds right 71 in project 1 with the MEMBER role 4, and the project's
        // RolesAndPermissions setting is enabled before the screen opens.
        assertTrue(Role().apply { remoteId = 4L; name = Role.Type.MEMBER.typeName }.save(db))
        assertTrue(Person().apply { remoteId = 8L; firstname = "Bo"; displayName = "Bo" }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 71L; personId = 8L; projectId = 1L; roleId = 4L }.save(db))
        assertTrue(ProjectSetting().apply { id = 90L; projectID = 1L; name = ProjectSetting.Name.RolesAndPermissions.toString(); enable() }.save(db))
        EditProjectActivity.start(caller.get(), 1L)
        // Finds the TextView reading "Bo", climbs to the list's direct child holding it, and
        // clicks that row rather than the text.
        fun tapBo(activity: Activity) {
            val rows = list(activity)
            var bo: View? = null
            waitFor { layOut(rows); bo = find(rows) { it is TextView && it.text.toString() == "Bo" }; bo != null }
            // Each step moves to the parent until the view is a direct child of the list, which is
            // the row itself.
            while (bo!!.parent !== rows) bo = bo!!.parent as View
            bo!!.performClick()
        }
        tapBo(open(EditProjectActivity::class.java))
        // Switching to landscape recreates the activity; visible() shows the new instance, and the
        // cast gives access to its support fragment manager.
        val rotated = screen!!.configurationChange(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }).visible().get() as FragmentActivity
        // The condition is always true, so this is a single 50 ms looper advance that lets the
        // recreation's posted work run.
        waitFor { true }

        // Recreated without its listener, the role dialog is gone instead of taking a pick it would drop.
        assertTrue(rotated.supportFragmentManager.fragments.none { it is MemberRightsDialog })
        tapBo(rotated)
        // The latest dialog is the one opened by the second tap; its list view holds the role
        // names.
        val roles = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Admin's position is found by matching the adapter's items; child 0 is passed only as the
        // clicked view.
        roles.performItemClick(roles.getChildAt(0), (0 until roles.count).first { roles.adapter.getItem(it) == "Admin" }, 0)
        fun role() = db.rawQuery("SELECT `roleID_remoteId` FROM `ProjectRight` WHERE `remoteId` = 71", null).use { it.moveToFirst(); it.getLong(0) }
        // Right 71 now points at role 1, the ADMIN role stored during setup.
        waitFor { role() == 1L }
    }
}
