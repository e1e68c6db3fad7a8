/*
 * Signs a user in, stores a project with one active section where that user is a member, and opens
 * the widget set-up screen. The widget is one made through Robolectric's AppWidgetManager shadow.
 * The test picks the first project, then the first section, by calling the spinners' item-selected
 * listeners directly, each after waiting for the adapter to show the stored name. Saving must set
 * RESULT_OK and put the same widget id in the result intent.
 */
package com.quadaro.meistertask.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.dropdown.SpinnerItem
import com.quadaro.meistertask.R
import app.databinding.WidgetConfigurationBinding
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.repository.PersonRepository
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

/** The new-task widget's set-up screen: a chosen project section configures the widget it was opened for. */
@RunWith(RobolectricTestRunner::class)
class NewTaskWidgetConfigureActivityTest {

    @After
    fun logOut() {
        // Drops the token and empties the database after each test, so the next one starts signed
        // out.
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /**
     * Idles the main looper and sleeps in turns for up to ten seconds, then asserts the condition
     * so a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    @Test
    fun aChosenSectionConfiguresTheWidget() {
        // Signed in as the login screen leaves it (a stored token, a fresh session, the user's id),
        // then started again, as a signed-in user's start sets up the store environment.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val app = startMeistertask()
        // The person repository is process-wide: it may still hold the person an earlier test loaded.
        val me = PersonRepository.getInstance().currentUserId()!!
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))
        // The person and the project right use the id the repository reports, not 7, so the
        // membership matches whoever it treats as the current user.
        assertTrue(Person().apply { remoteId = me; firstname = "Ada" }.save(db))
        assertTrue(Role().apply { remoteId = 1L; name = Role.Type.MEMBER.typeName }.save(db))
        assertTrue(ProjectRight().apply { remoteId = 1L; personId = me; projectId = 1L; roleId = 1L }.save(db))
        assertTrue(Section().apply { remoteId = 3L; name = "Doing"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))
        // Registers a NewTaskWidget widget with the shadow manager; its id is what the set-up
        // intent carries.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(NewTaskWidget::class.java, R.layout.widget_new_task)
        val intent = Intent(app, NewTaskWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(NewTaskWidgetConfigureActivity::class.java, intent).setup().get()
        // The content view's first child is the screen's root layout, from which the data binding
        // object is read.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = DataBindingUtil.getBinding<WidgetConfigurationBinding>(root)!!

        waitFor { (binding.firstSpinner.adapter?.getItem(0) as? SpinnerItem)?.title == "Launch" }
        // Selecting position 0 with a null view and id 0 acts as the choice of Launch; the next
        // wait then expects Doing in the section spinner.
        binding.firstSpinner.onItemSelectedListener!!.onItemSelected(binding.firstSpinner, null, 0, 0L)
        waitFor { (binding.secondSpinner.adapter?.getItem(0) as? SpinnerItem)?.title == "Doing" }
        binding.secondSpinner.onItemSelectedListener!!.onItemSelected(binding.secondSpinner, null, 0, 0L)
        binding.saveButton.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // With -1 as the default, a missing extra fails the comparison.
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }
}
