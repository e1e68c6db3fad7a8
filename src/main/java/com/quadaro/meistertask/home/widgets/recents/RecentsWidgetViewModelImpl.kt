/*
 * Merges recent tasks, projects and notes into one item list through RecentItemFactory, maps it to
 * Empty or Content, and holds the result as a StateFlow in viewModelScope that starts at Loading.
 * The upstream flows run only while uiState has collectors.
 */
package com.quadaro.meistertask.home.widgets.recents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meisternote.utils.unwrap
import com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjectsUseCase
import com.quadaro.shared.usecase.RecentTasks
import viewmodelfactory.ViewModelFactory
import featureflags.GrowthBookValues
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import notes.RecentNoteRepository

class RecentsWidgetViewModelImpl(
    getRecentTasks: RecentTasks,
    recentNoteRepository: RecentNoteRepository,
    growthBookValues: GrowthBookValues,
    getRecentProjects: GetRecentProjectsUseCase,
    private val recentItemFactory: RecentItemFactory,
) : ViewModel(), RecentsViewModel {

    /**
     * combine emits only after every source has emitted at least once, so the state stays Loading
     * until tasks, projects and notes are all available; the number of notes observed is bounded
     * by recentItemsLimit.
     */
    override val uiState = combine(
        getRecentTasks(refresh = true),
        getRecentProjects(),
        recentNoteRepository.observe(growthBookValues.recentItemsLimit()).unwrap(),
    ) { tasks, projects, notes -> recentItemFactory.from(tasks, projects, notes) }
        .catch { Logger.d(it) }
        .map { recentListItems ->
            if (recentListItems.isEmpty()) {
                RecentsUiState.Empty
            } else {
                RecentsUiState.Content(recentListItems.toImmutableList())
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RecentsUiState.Loading,
        )

    interface Factory : ViewModelFactory<RecentsWidgetViewModelImpl> {
        fun createViewModel(): RecentsWidgetViewModelImpl
    }
}
