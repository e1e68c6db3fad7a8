package com.quadaro.meistertask

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import app.databinding.NewTaskWidgetBinding
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.features.debug.view.DebugActivity
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment
import com.quadaro.meistertask.features.widget.NewTaskWidgetActivity
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Screens the program starts, opened by a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ReachableScreensTest {

    @After
    fun logOut() = runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }

    private fun signIn(): Application {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        return startMeistertask()
    }

    @Test
    fun screensWithTheirOwnToolbarOpen() {
        val app = signIn()
        // The due date's notification settings, project creation from the task detail, the
        // backdrop picker and the debug screen from the settings pages.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createNotificationsIntent(app)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportActionBar)
        assertTrue(settings.supportFragmentManager.findFragmentByTag(SettingsNotificationsFragment::class.java.name)!!.isVisible)
        for (screen in listOf(AddProjectActivity::class.java, BackdropPickerActivity::class.java, DebugActivity::class.java)) {
            val activity: AppCompatActivity = Robolectric.buildActivity(screen, Intent(app, screen)).setup().get()
            assertNotNull(screen.simpleName, activity.supportActionBar)
        }
    }

    @Test
    fun theWidgetsEditorTakesTheTaskName() {
        val app = signIn()
        val intent = Intent(app, NewTaskWidgetActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        val activity = Robolectric.buildActivity(NewTaskWidgetActivity::class.java, intent).setup().get()
        val binding = DataBindingUtil.getBinding<NewTaskWidgetBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

        binding.editText.setText("Buy milk")
        assertEquals("Buy milk", binding.viewModel!!.taskName.get())
    }

    /** On a tablet the note opens its page list with the editor beside it. */
    @Config(qualifiers = "w1000dp-h800dp-land")
    @Test
    fun aNoteOpens() {
        val app = signIn()
        // An endless animation runs on the page: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NoteActivity::class.java, NoteActivity.createIntent(app, "tok")).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) is ComposeView)
        assertFalse(activity.isFinishing)
    }
}
