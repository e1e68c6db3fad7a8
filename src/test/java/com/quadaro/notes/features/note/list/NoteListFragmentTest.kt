/*
 * Opens the dashboard activity for a signed-in user, switches its pager to the notes page and
 * checks that the note list's view model stays in Loading while the notes server cannot be
 * reached. The dashboard is built lazily: a token is saved, the session refreshed and the current
 * user id set before the activity is created, with choreographer frames paused. Teardown destroys
 * the activity and shuts the notes core the page started, then removes the token.
 */
package com.quadaro.notes.features.note.list

import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.DashboardBinding
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.dashboard.viewmodel.adapter.DashboardPage
import com.quadaro.meistertask.startMeistertask
import app.registry.InstanceRegistry
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModel.NoteListState
import com.quadaro.notes.ui.NoteActivity
import uicomponent.NoteComponent
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import features.dashboard.getDashboardPages
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The dashboard's notes page: the note list as the app injects it, the notes server out of reach. */
@RunWith(RobolectricTestRunner::class)
class NoteListFragmentTest {
    private val dashboard by lazy {
        // The token has to be saved before the session refresh and user id below, which all happen
        // before the activity is built.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        // The list's spinner runs endlessly: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        dashboard.pause().stop().destroy()
        // A short idle lets the work posted by the lifecycle calls run before the core is shut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The notes core the page started (one per signed-in component) is shut as a note screen's is.
        val notes = NoteActivity()
        // Injecting a fresh NoteActivity from the first registered note component factory hands
        // back its core environment, which is then shut down.
        InstanceRegistry.instances.filterIsInstance<NoteComponent.FactoryProvider>().first().noteComponentFactory().create().injectNoteActivity(notes)
        notes.coreEnvironment.shutdown()
        // Removes the token the lazy setup saved.
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    @Test
    fun theNotesPageShowsTheNoteList() {
        val activity = dashboard.get()
        // The content view's first child is the dashboard layout. getBinding reads the binding
        // already attached to it, and !! fails the test if there is none.
        val binding = DataBindingUtil.getBinding<DashboardBinding>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        binding.pager.currentItem = getDashboardPages().indexOf(DashboardPage.NOTES)
        // Fifty idles of 20 ms move the shadow clock by one second, so the paused choreographer
        // runs frames and the notes page's fragment can attach.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        // single() fails unless exactly one note list fragment is attached.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NoteListFragment>().single()
        // The listing waits for the server: no error, no crash.
        assertEquals(NoteListState.Loading, ViewModelProvider(fragment)[NoteListViewModelImpl::class.java].state.value)
    }
}
