package com.quadaro.meistertask.features.project.automations

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.databinding2.StoreFragmentBinding
import com.quadaro.meisterkit.DialogViewIds
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.view.AddAutomationsFragment
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity
import com.quadaro.meistertask.features.project.automations.view.details.AutomationBaseFragment
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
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
import org.robolectric.android.controller.ActivityController

/** A section's automations, opened from the section editor by a user with the paid plan (or the basic one). */
@RunWith(RobolectricTestRunner::class)
class AutomationsActivityTest {

    private val app = startMeistertask()
    private lateinit var screen: ActivityController<AutomationsActivity>
    private lateinit var host: NavHostFragment

    private fun open(pro: Boolean = true) {
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The app starts again with the user signed in, as on a phone (so its store is set up for the paid-plan screen).
        startMeistertask()
        MeistertaskUserManager.getInstance()!!.setPro(pro)
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        Person().apply { remoteId = 7L; firstname = "Ada" }.saveWithoutChangeEntry()
        PersonRepository.getInstance().findCurrentPerson()
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; setFullySynced(true) }.save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Open"; projectId = 1L; setStatus(Section.SectionStatus.Active) }.save(db))

        screen = Robolectric.buildActivity(AutomationsActivity::class.java, Intent(app, AutomationsActivity::class.java).putExtra("extraSectionId", 10L)).setup()
        host = screen.get().supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment
    }

    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        MeistertaskUserManager.getInstance()!!.setPro(false)
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    private fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun find(view: android.view.View, match: (android.view.View) -> Boolean): android.view.View? = view.takeIf(match)
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    private fun text(view: View, words: CharSequence) = find(view) { (it as? TextView)?.text?.toString() == words.toString() }!!

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The screen's window laid out as a phone's: 1080 x 1920 px. */
    private fun phoneSized(activity: Activity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Opens the add page, waits for the row to show (the page fills its list once the automations load) and taps the middle of its title with a finger. */
    private fun tapAddRow(title: String) {
        screen.get().findViewById<android.view.View>(ViewIds.addAutomationButton)!!.performClick()
        waitFor { current() is AddAutomationsFragment && find(phoneSized(screen.get())) { (it as? TextView)?.text?.toString() == title } != null }
        tap(text(phoneSized(screen.get()), title))
    }

    private fun tap(row: View) {
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            screen.get().window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
    }

    @Test
    fun aStatusAutomationAddedToTheSectionIsStoredAndListed() {
        open()
        tapAddRow("Change status")
        waitFor { current() is AutomationBaseFragment }
        val details = current()!!
        // The third choice of the status screen (binding_5): completed tasks are archived.
        (details.requireView() as android.view.ViewGroup).getChildAt(4).performClick()
        shadowOf(screen.get()).clickMenuItem(ViewIds.actionSave)

        val automations = androidx.lifecycle.ViewModelProvider(screen.get())[AutomationsViewModel::class.java]
        waitFor { automations.automations.value?.isNotEmpty() == true }
        val stored = automations.automations.value!!.single()
        assertEquals(ObjectAction.Handler.AutoStatusHandler.value, stored.handler)
        assertEquals(10L, stored.triggerId)
        assertEquals("""{"status":18}""", stored.params)
    }

    @Test
    fun theRecurringRowOpensTheRecurringTasksOfTheSection() {
        open()
        screen.get().findViewById<android.view.View>(ViewIds.addAutomationButton)!!.performClick()
        waitFor { current() is AddAutomationsFragment }
        // Phone-sized, each row of the add screen shows its picture before its words.
        waitFor { find(phoneSized(screen.get())) { (it as? TextView)?.text?.toString() == "Change status" } != null }
        val title = text(phoneSized(screen.get()), "Change status")
        val icon = generateSequence(title) { it.parent as? View }.first { it is com.google.android.material.card.MaterialCardView }.findViewById<android.widget.ImageView>(com.quadaro.meistertask.R.id.automationLeadingIcon)!!
        val left = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        assertTrue(icon.isShown && icon.drawable != null && icon.width > 0 && icon.height > 0 && left(icon) + icon.width <= left(title))
        // What a tap on the recurring row of the add screen does.
        screen.get().handleObjectAction(ObjectAction().apply { remoteId = -1; handler = ObjectAction.Handler.RecurringTaskHandler.value })

        val started = shadowOf(app).nextStartedActivity
        assertEquals(RecurringTasksActivity::class.java.name, started.component?.className)
        assertEquals(10L, started.getLongExtra(RecurringTasksActivity.EXTRA_SECTION_ID, -1L))
    }

    /** Phone-sized, a section without automations says what they are for and how to add one, with its picture, below the toolbar. */
    @Test
    fun theEmptyPageExplainsAutomationsBelowTheToolbar() {
        open()
        val title = screen.get().findViewById<TextView>(ViewIds.automationsTitle)!!
        waitFor { title.isShown }
        val window = phoneSized(screen.get())
        val toolbar = window.findViewById<View>(ViewIds.toolbar)!!
        val description = screen.get().findViewById<TextView>(ViewIds.automationsDescription)!!
        assertEquals(app.getString(com.quadaro.meistertask.R.string.automations_empty_title), title.text.toString())
        assertTrue(description.text.contains("add one") && description.isShown && description.height > 0)
        assertTrue(top(title) >= top(toolbar) + toolbar.height && top(description) > top(title))
        val icon = screen.get().findViewById<View>(ViewIds.automationsIcon)!!
        assertTrue(icon.isShown && icon.width > 0 && icon.height > 0)
        // The add button shows its icon inside it.
        val add = window.findViewById<android.widget.ImageView>(ViewIds.addAutomationButton)!!
        assertTrue(add.isShown && add.drawable != null && add.drawable.bounds.width() in 1 until add.width)
    }

    /** Phone-sized, a section's automations lie below the toolbar under their label, each a row across the window to read and tap. */
    @Test
    fun theSectionsAutomationsAreListedBelowTheToolbarAtTheWindowsWidth() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(ObjectAction().apply { remoteId = 20L; handler = ObjectAction.Handler.AutoStatusHandler.value; triggerType = ObjectAction.TriggerType.Section.value; triggerId = 10L; params = """{"status":18}""" }.save(db))
        open()
        waitFor { find(screen.get().window.decorView) { (it as? TextView)?.text?.toString() == "Change status" } != null }
        val window = phoneSized(screen.get())
        val toolbar = window.findViewById<View>(ViewIds.toolbar)!!
        val label = text(window, app.getString(com.quadaro.meistertask.R.string.automations_list_label))
        val title = text(window, "Change status")
        val status = text(window, "Set status to archived")
        val row = generateSequence(title) { it.parent as? View }.first { it is com.google.android.material.card.MaterialCardView }
        assertTrue(top(label) >= top(toolbar) + toolbar.height && label.height > 0 && top(row) >= top(label) + label.height)
        assertTrue(row.width >= 900 && row.height >= 48 * app.resources.displayMetrics.density && title.width > 0 && top(status) > top(title))
        tap(title)
        waitFor { current() is AutomationBaseFragment }
        assertTrue(current() is AutomationBaseFragment)
    }

    /** A basic user's tap on Recurring task opens the subscribe screen; phone-sized, it shows a feature page with its words between the title and the Subscribe button. */
    @Test
    fun aBasicUsersRecurringTaskTapOpensThePaywallWithItsFeatures() {
        open(pro = false)
        tapAddRow("Recurring task")
        var paywall: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { paywall = it } != null }
        assertEquals(SubscribeActivity::class.java.name, paywall?.component?.className)
        val subscribe = Robolectric.buildActivity(SubscribeActivity::class.java, paywall).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val window = phoneSized(subscribe)

        val feature = text(window, "Unlimited projects")
        val words = text(window, "Create as many projects as you need.")
        val page = feature.parent as View
        assertTrue(page.height > 0 && feature.height > 0 && words.height > 0 && top(words) > top(feature))
        val heading = subscribe.findViewById<TextView>(DialogViewIds.titleText)!!
        val button = subscribe.findViewById<TextView>(DialogViewIds.actionButton)!!
        assertTrue(top(feature) > top(heading) + heading.height && top(words) + words.height <= top(button))
        assertTrue(button.text == "Subscribe" && button.height > 0)
        // The screen's own title is at its top: no app bar with the app's name above it.
        assertTrue(find(window) { it.isShown && (it as? TextView)?.text?.toString() == app.getString(com.quadaro.meistertask.R.string.app_name) } == null)
        assertTrue(top(heading) < 100)
        // The close button beside the title shows its picture.
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<StoreFragmentBinding>(heading.parent as View)!!.imageView.drawable != null)
    }

    /** An automation of the unknown kind (its handler stored empty) is listed beside a known one; a tap on it opens nothing, and the add page dims the known kind in use. */
    @Test
    fun anAutomationOfTheUnknownKindIsListedAndATapOnItOpensNothing() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val unknown = ObjectAction().apply { remoteId = 21L; handler = ObjectAction.Handler.Unknown.value; triggerType = ObjectAction.TriggerType.Section.value; triggerId = 10L; params = "{}" }
        assertTrue(unknown.save(db))
        assertTrue(ObjectAction().apply { remoteId = 20L; handler = ObjectAction.Handler.AutoStatusHandler.value; triggerType = ObjectAction.TriggerType.Section.value; triggerId = 10L; params = """{"status":18}""" }.save(db))
        open()
        waitFor { find(screen.get().window.decorView) { (it as? TextView)?.text?.toString() == "Set status to archived" } != null }
        val automations = androidx.lifecycle.ViewModelProvider(screen.get())[AutomationsViewModel::class.java]
        assertEquals(2, automations.automations.value?.size)

        screen.get().handleObjectAction(unknown)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() !is AutomationBaseFragment)
        screen.get().findViewById<android.view.View>(ViewIds.addAutomationButton)!!.performClick()
        // The add page lists the kinds, the one the section already has dimmed.
        fun changeStatus() = find(screen.get().window.decorView) { (it as? TextView)?.text?.toString() == "Change status" }
        waitFor { current() is AddAutomationsFragment && (changeStatus()?.alpha ?: 1f) < 1f }
        assertEquals(0.4f, changeStatus()?.alpha)
    }
}
