/*
 * Builds the home create menu's view model from fakes and records every menu event it emits during
 * one action. The note use case returns the result each case gives, and the user manager answers
 * only hasPaidLicence. The project group fake records each name it is called with, and the project
 * limit and section fakes throw if touched.
 */
package com.quadaro.meistertask.home.createmenu

import account.UserManager
import android.os.Looper
import com.quadaro.meisternote.person.repository.NoteLimitIsReachedException
import com.quadaro.meistertask.home.createmenu.FloatingMenuCallbacks.MenuEvent
import com.quadaro.notes.usecase.CreateNewNoteUseCase
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.usecase.BasicUserProjectLimit
import com.quadaro.shared.usecase.CreateProjectGroupUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home create menu's view model: what each create action leads to. */
@RunWith(RobolectricTestRunner::class)
class HomeCreateViewModelImplTest {
    /**
     * Passes each call's method name and arguments to the lambda; the arguments array is null for
     * a method with no parameters.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    /**
     * JUnit makes a new instance per test, so this list starts empty in each test but is shared by
     * every events call inside it.
     */
    private val groupsCreated = mutableListOf<String>()

    private fun events(
        noteResult: Result<String?>,
        paid: Boolean,
        action: HomeCreateViewModelImpl.() -> Unit,
    ): List<MenuEvent> {
        val viewModel = HomeCreateViewModelImpl(
            object : CreateNewNoteUseCase {
                override suspend fun invoke() = noteResult
            },
            fake<BasicUserProjectLimit> { _, _ -> error("not used") },
            fake<UserManager> { name, _ -> if (name == "hasPaidLicence") paid else error("not used") },
            fake<CreateProjectGroupUseCase> { _, args -> groupsCreated.add(args!![0] as String); Unit },
            fake<SectionRepository> { _, _ -> error("not used") },
        )
        val received = mutableListOf<MenuEvent>()
        // Collects on the immediate main dispatcher, so the collector is already subscribed when
        // the action runs. idle then delivers what the action posted, and cancel ends the
        // collection.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.events.toList(received) }
        viewModel.action()
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return received
    }

    @Test
    fun createdNoteOpensAndTheNoteLimitShowsThePaywall() {
        // A created note with id n1 opens that note; the note-limit failure leads to the paywall
        // for unlimited projects at the unlimited notes conversion point.
        assertEquals(listOf(MenuEvent.OpenNote("n1")), events(Result.success("n1"), paid = false) { createNewNote() })
        assertEquals(
            listOf(MenuEvent.ShowPaywall(MeisterTaskFeature.UNLIMITED_PROJECTS, ConversionPoint.UNLIMITED_NOTES)),
            events(Result.failure(NoteLimitIsReachedException()), paid = false) { createNewNote() },
        )
    }

    @Test
    fun projectGroupsNeedAPaidLicence() {
        assertEquals(
            listOf(MenuEvent.ShowPaywall(MeisterTaskFeature.PROJECT_GROUPS, ConversionPoint.PROJECT_GROUPS)),
            events(Result.success(null), paid = false) { createNewProjectGroup("Team") },
        )
        // The unpaid attempt must not reach the group use case; the paid one then records Team
        // once.
        assertEquals(emptyList<String>(), groupsCreated)
        assertEquals(listOf(MenuEvent.ProjectGroupCreated), events(Result.success(null), paid = true) { createNewProjectGroup("Team") })
        assertEquals(listOf("Team"), groupsCreated)
    }
}
