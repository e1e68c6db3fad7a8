/*
 * Opens HomeActivity signed in with the choreographer paused and waits for the home page texts. It
 * then clicks each tab through its semantics OnClick action and waits until the tab's name appears
 * twice. The helpers find the first Compose root under the window's decor view and read Text
 * semantics from its nodes. waitFor polls for up to 30 s, advancing the looper clock each round.
 * signOut destroys the activity, clears the token and resets the database, so the next test starts
 * signed out and empty.
 */
package com.quadaro.meistertask.home.root

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The Compose home, opened signed in: its tabs show their pages. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private lateinit var controller: ActivityController<HomeActivity>

    @After
    fun signOut() {
        // controller is assigned only after sign-in, so a test that fails earlier skips destroying
        // the activity.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        // The reset leaves no stored data for the next test.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /** Loading indicators animate endlessly: frames run only as the clock moves. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the paused clock forward 50 ms, so posted work and frames run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // On timeout, the failure message lists every text on screen.
        assertTrue(texts().joinToString(), done())
    }

    /**
     * Searches depth first and returns only the first Compose root found, or null.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    /**
     * With merged true, a clickable node carries the texts of its children, so a tab can be found
     * together with its click action.
     */
    private fun nodes(merged: Boolean): List<SemanticsNode> =
        composeRoot(controller.get().window.decorView)?.semanticsOwner?.getAllSemanticsNodes(merged).orEmpty()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts() = nodes(merged = false).flatMap { it.texts() }

    @Test
    fun theHomeOpensOnItsHomePageAndEachTabShowsItsPage() {
        ShadowChoreographer.setPaused(true)
        val app = startMeistertask()
        // The database is emptied before signing in, so the home loads nothing from an earlier
        // run.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()

        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The home page: the tab bar and the checklist card.
        waitFor { "Home" in texts() && "My checklist" in texts() }

        // A page shows its title above the tab bar, which names it too.
        for (tab in listOf("My tasks", "Notifications", "Projects", "Notes")) {
            // first throws if no clickable node carries the tab's name.
            nodes(merged = true).first { tab in it.texts() && SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The count uses unmerged nodes, so each visible text is counted once.
            waitFor { texts().count { it == tab } == 2 }
        }
    }
}
