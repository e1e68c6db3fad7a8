/*
 * Drives the backdrop picker for project 1 as a signed-in user and checks that a choice is saved
 * as that project's background. open signs in, saves a synced project and builds the picker from
 * the intent that startWithProject sends. close tears the screen down afterwards and clears the
 * pro flag and the token. The picker's state is read from its view model and from the database,
 * and waitFor pumps the main looper until a condition holds.
 */
package com.quadaro.meistertask.features.backdrop

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backdrop.BackdropListItem
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The project settings' background row opens the picker for the project. */
@RunWith(RobolectricTestRunner::class)
class BackdropPickerActivityTest {

    /**
     * Starts the application when JUnit creates the test instance, before the test method runs.
     */
    private val app = startMeistertask()
    /**
     * Set by open, and close uses it, so each test must call open first.
     */
    private lateinit var screen: ActivityController<BackdropPickerActivity>

    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        MeistertaskUserManager.getInstance()!!.setPro(false)
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Tries up to 500 times, advancing the looper by 16 ms and sleeping 20 ms between checks. It
     * does not fail on timeout, so callers assert afterwards or use the value with !!.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** A signed-in user opens the picker from the settings of a synced project. */
    private fun open() {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        // A bare activity that is never set up. It gives startWithProject a context and lets the
        // started intent be read back from its shadow.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).get()
        BackdropPickerActivity.startWithProject(caller, 1L)
        screen = Robolectric.buildActivity(BackdropPickerActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    @Test
    fun aTappedFreeBackgroundIsStoredAsTheProjectsBackground() {
        open()
        // Taken from the activity's own store, so this is the same view model instance the screen
        // uses.
        val picker = ViewModelProvider(screen.get())[BackdropPickerViewModel::class.java]
        waitFor { picker.backgrounds.value != null }

        val items = picker.backgrounds.value!!.backdropListItems
        // The last list item that is a background and not pro, so a free user may choose it.
        val position = items.indexOfLast { it is BackdropListItem.BackdropItem && !it.background.isPro }
        val chosen = (items[position] as BackdropListItem.BackdropItem).background
        val root = screen.get().findViewById<View>(android.R.id.content)!!
        val list = screen.get().findViewById<RecyclerView>(com.quadaro.meistertask.ViewIds.recyclerView)!!
        // Scrolls so that the tile's position falls among the rows that get laid out.
        list.scrollToPosition(position)
        waitFor {
            // Each try measures and lays out the whole content at 480 by 800 pixels, so the list
            // can bind the row at that position.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 800)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // A tile can be seen and tapped: it has a size, and not the whole screen's; the list starts below the toolbar.
        val tile = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Returns the view's y coordinate in the window.
        fun top(v: View) = IntArray(2).apply(v::getLocationInWindow)[1]
        val toolbar = screen.get().findViewById<View>(com.quadaro.meistertask.R.id.toolbar)!!
        assertTrue(tile.height in 1..400 && tile.width in 50..400 && top(list) >= top(toolbar) + toolbar.height)
        tile.performClick()

        // Compares JSON forms, since the stored background is read back as a separate object.
        waitFor { Background.getBackgroundForProjectWithID(1L)?.toJsonString() == chosen.toJsonString() }
        assertEquals(chosen.toJsonString(), Background.getBackgroundForProjectWithID(1L)?.toJsonString())
    }

    @Test
    fun aPaidUsersOwnImageIsStoredAsAProjectBackground() {
        open()
        // The licence of a paid user (signing in reads the stored licence anew).
        MeistertaskUserManager.getInstance()!!.setPro(true)
        // The test checks only that a row is stored, not the image's contents.
        val photo = java.io.File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(16)) }
        // What the file picker hands back after the add tile.
        screen.get().onCameraPhotoReady(photo)

        // Counts ProjectBackground rows for project 1; exactly one is expected after the photo is
        // handed over.
        fun stored() = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT COUNT(*) FROM `ProjectBackground` WHERE `projectID_remoteId` = 1", null).use { it.moveToFirst(); it.getInt(0) }
        waitFor { stored() == 1 }
        assertEquals(1, stored())
    }
}
