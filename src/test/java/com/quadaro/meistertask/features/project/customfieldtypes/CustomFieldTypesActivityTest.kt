/*
 * Drives the custom field types screen under Robolectric. open signs a user in, stores a project
 * with remote id 1, lets CustomFieldTypesActivity.start fire its launch intent from a throwaway
 * caller, and builds the real activity from that intent. One test lays the window out at phone
 * size and checks the order of the empty state below the toolbar. The other adds a field type
 * through the editor fragment and reads the stored name straight from the CustomFieldType table.
 * close tears down the screen that open sets, so every test must call open first.
 */
package com.quadaro.meistertask.features.project.customfieldtypes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding.CustomFieldTypeBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.customfieldtypes.ui.AddEditCustomFieldTypesFragment
import com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Project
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

/** The project settings' custom fields row opens this screen for the project. */
@RunWith(RobolectricTestRunner::class)
class CustomFieldTypesActivityTest {

    /**
     * Its result is the application used for the token store and the launch intent.
     */
    private val app = startMeistertask()
    /**
     * lateinit: only open assigns it, and close reads it after every test.
     */
    private lateinit var screen: ActivityController<CustomFieldTypesActivity>

    @After
    fun close() {
        // The lifecycle is walked down in order, then the main looper is drained so work posted
        // during teardown runs before the next test.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Removing the token undoes the sign-in that open did, so the next test starts signed out.
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /**
     * Polls up to 500 times. Each round advances the main looper's clock by 16 ms, runs what is
     * due and sleeps 20 ms for background threads, about ten seconds of wall time in all. On
     * timeout it returns silently and leaves the failure to the caller's assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** A signed-in user opens the custom fields of a project that has none. */
    private fun open() {
        EncryptedPreferencesImpl(app).saveToken("token")
        // refreshSession is a suspend call, so it runs to completion here before the user id is
        // set.
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        // The caller is only built, never set up; it just has to record the intent that start
        // produces.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).get()
        CustomFieldTypesActivity.start(caller, 1L)
        // nextStartedActivity hands back the intent that start fired, so the screen opens with
        // exactly the extras the real entry point sets.
        screen = Robolectric.buildActivity(CustomFieldTypesActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
    }

    /** Phone-sized, a project without custom fields shows a picture below the toolbar, then what they are for and how to add one. */
    @Test
    fun anEmptyListSaysWhatCustomFieldsAreForBelowTheToolbar() {
        open()
        val window = screen.get().window.decorView
        // Flattens the view tree depth first, each view before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Matches by substring and only among shown views, so hidden copies of the same words are
        // skipped.
        fun text(words: String) = views(window).firstOrNull { (it as? TextView)?.text?.contains(words) == true && it.isShown }
        // The empty state appears only once the list has loaded, so the test waits for its title
        // before measuring.
        waitFor { text("No custom fields yet") != null }
        // Measuring and laying out at 1080 x 1920 gives every view a real size and position;
        // otherwise heights and window locations can stay zero.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, 1920)
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        val toolbar = window.findViewById<View>(ViewIds.toolbar)!!
        val title = text("No custom fields yet")!!
        val description = text("add one")!!
        // Takes the first shown ImageView with a drawable in the title's parent, skipping the add
        // FloatingActionButton, which is also an ImageView.
        val picture = views(title.parent as View).filterIsInstance<ImageView>().first { it.isShown && it.drawable != null && it !is FloatingActionButton }
        // Each check from here on needs a view to start at or below the bottom of the one before
        // it: picture under toolbar, title under picture, description under title and no wider
        // than the window.
        assertTrue(picture.width > 0 && picture.height > 0 && top(picture) >= top(toolbar) + toolbar.height)
        assertTrue(top(title) >= top(picture) + picture.height && title.height > 0)
        assertTrue(top(description) >= top(title) + title.height && description.height > 0 && description.width <= 1080)
    }

    @Test
    fun aNewFieldTypeIsStoredForTheProject() {
        open()
        // The screen's destinations live in this NavHostFragment; its child manager's
        // primaryNavigationFragment is the page on show.
        val host = screen.get().supportFragmentManager.findFragmentById(ViewIds.fragment_container) as NavHostFragment
        fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

        // The add button shows its plus.
        val add = screen.get().findViewById<android.widget.ImageView>(ViewIds.addCustomFieldTypeButton)!!
        assertTrue(add.drawable != null)
        add.performClick()
        // Its save item is there once the editor is resumed; it saves the field type it loaded.
        waitFor { (current() as? AddEditCustomFieldTypesFragment)?.let { it.isResumed && it.viewModel.mainModel != null } == true }
        // Its text watchers are set by the binding's first pass.
        val editor = DataBindingUtil.getBinding<CustomFieldTypeBinding>(current()!!.requireView())!!.apply { executePendingBindings() }
        // The name typed here is the one that the query below must find.
        editor.valueInput.setText("Budget")
        // clickMenuItem fires the save item as a tap on the toolbar menu would.
        shadowOf(screen.get()).clickMenuItem(ViewIds.actionSave)

        // Reads names straight from SQLite for rows whose project column is 1, so the check sees
        // what was committed rather than what is held in memory.
        fun stored() = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
            .rawQuery("SELECT `name` FROM `CustomFieldType` WHERE `projectID_remoteId` = 1", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // Waits for both the stored row and the return to the list, since the two can finish at
        // different times.
        waitFor { stored().isNotEmpty() && current() !is AddEditCustomFieldTypesFragment }
        // The list must hold exactly one name, so either a duplicate save or a missing one fails.
        assertEquals(listOf("Budget"), stored())
        // Saved, the editor goes back to the list.
        assertTrue(current() !is AddEditCustomFieldTypesFragment)
    }
}
