/*
 * Runs the home screen's floating-menu create actions and reports each outcome as a MenuEvent on a
 * shared flow for the UI to act on. Each action records its tracking event synchronously, then
 * launches a coroutine in viewModelScope that checks a limit, a licence or loaded data before
 * emitting. Event order across actions is not guaranteed, since every call starts its own
 * coroutine.
 */
package com.quadaro.meistertask.home.createmenu

import tracking.PlusSelectEvent as DashboardPlusEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meisternote.person.repository.NoteLimitIsReachedException
import com.quadaro.meistertask.home.createmenu.FloatingMenuCallbacks.MenuEvent
import com.quadaro.notes.usecase.CreateNewNoteUseCase
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.tracking.models.DashboardPlusOption
import com.quadaro.shared.usecase.BasicUserProjectLimit
import com.quadaro.shared.usecase.CreateProjectGroupUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tracking.EventTracker
import account.UserManager
import com.quadaro.shared.util.MeistertaskLoginManager
import viewmodelfactory.ViewModelFactory

class HomeCreateViewModelImpl(
    private val createNoteUseCase: CreateNewNoteUseCase,
    private val getBasicUserProjectLimit: BasicUserProjectLimit,
    private val userManager: UserManager,
    private val createProjectGroupUseCase: CreateProjectGroupUseCase,
    private val sectionsRepository: SectionRepository,
) : ViewModel(),
    FloatingMenuCallbacks {

    /**
     * The composable entry point looks this interface up by its class among the registered
     * factories and calls create to build the view model.
     */
    interface HomeCreateViewModelFactory : ViewModelFactory<HomeCreateViewModelImpl> {
        fun create(): HomeCreateViewModelImpl
    }

    /**
     * Default MutableSharedFlow has no replay and no buffer: emit returns at once and the event is
     * lost when nothing is collecting, and suspends until every active collector has taken it.
     */
    private val mutableEvents = MutableSharedFlow<MenuEvent>()
    override val events: SharedFlow<MenuEvent> = mutableEvents.asSharedFlow()

    override fun createNewTask() {
        EventTracker.track(DashboardPlusEvent(DashboardPlusOption.TASK))
        viewModelScope.launch {
            // The flag reflects sections, not tasks: it is true when loadAllSections returns an
            // empty list.
            val hasNoTasks = sectionsRepository.loadAllSections().isEmpty()
            mutableEvents.emit(MenuEvent.TasksEmptyChanged(hasNoTasks))
        }
    }

    override fun createNewProject() {
        EventTracker.track(DashboardPlusEvent(DashboardPlusOption.PROJECT))
        viewModelScope.launch {
            // Over the limit the paywall is shown with the current plan and the create-project
            // screen never opens.
            if (getBasicUserProjectLimit.isProjectLimitExceeded()) {
                mutableEvents.emit(
                    MenuEvent.ShowPaywall(
                        MeisterTaskFeature.UNLIMITED_PROJECTS,
                        ConversionPoint.UNLIMITED_PROJECTS,
                        MeistertaskLoginManager.getCurrentPlan(),
                    ),
                )
            } else {
                mutableEvents.emit(MenuEvent.OpenCreateProject)
            }
        }
    }

    override fun createNewNote() {
        EventTracker.track(DashboardPlusEvent(DashboardPlusOption.NOTE))
        viewModelScope.launch {
            // The use case returns a Result, so failures arrive as a value here rather than as a
            // thrown exception.
            val result = createNoteUseCase()
            // Only the note-limit failure leads to the paywall; this form omits the plan argument
            // that createNewProject passes.
            if (result.exceptionOrNull() is NoteLimitIsReachedException) {
                mutableEvents.emit(
                    MenuEvent.ShowPaywall(MeisterTaskFeature.UNLIMITED_PROJECTS, ConversionPoint.UNLIMITED_NOTES),
                )
                return@launch
            }
            // Any other failure, or a successful result holding null, ends silently with no event.
            val noteId = result.getOrNull() ?: return@launch
            mutableEvents.emit(MenuEvent.OpenNote(noteId))
        }
    }

    override fun createNewProjectGroup(name: String) {
        EventTracker.track(DashboardPlusEvent(DashboardPlusOption.PROJECT_GROUP))
        viewModelScope.launch {
            // Project groups need a paid licence; others stop here, and the use case is never called.
            if (!userManager.hasPaidLicence()) {
                mutableEvents.emit(
                    MenuEvent.ShowPaywall(MeisterTaskFeature.PROJECT_GROUPS, ConversionPoint.PROJECT_GROUPS),
                )
                return@launch
            }
            // The menu is notified only when creation succeeds
            if (runCatching { createProjectGroupUseCase(name) }.isSuccess) {
                mutableEvents.emit(MenuEvent.ProjectGroupCreated)
            }
        }
    }
}
