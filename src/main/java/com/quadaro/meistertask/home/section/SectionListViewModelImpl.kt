/*
 * Builds the section list state for one project from the repository's section flow. Each time
 * collection starts, a priority sync is queued for the project's sections. Rows are then mapped to
 * items, dropping any the mapper returns null for. The result becomes Loading or Loaded and is
 * shared as a state flow.
 */
package com.quadaro.meistertask.home.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.repository.SectionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import sections.SectionMapper
import viewmodelfactory.ViewModelFactory

class SectionListViewModelImpl(
    private val projectId: Long,
    sectionRepository: SectionRepository,
    private val syncEngine: SyncEngine,
) :
    ViewModel(),
    SectionListViewModel {
    /**
     * WhileSubscribed with no timeout stops the upstream as soon as the last collector leaves, so
     * a later subscriber restarts it and queues another sync. Until the first emission, the value
     * is Loading.
     */
    override val uiState: StateFlow<SectionListUiState> =
        sectionRepository
            .sectionsForProject(projectId)
            .onStart {
                // Request a sync of the project's sections once collection starts
                syncEngine.addSyncOperation(OperationBuilder.ProjectSectionsBuilder(projectId), isPriority = true)
            }.map { sections ->
                sections.mapNotNull { SectionMapper.toSectionItem(it) }
            }.map { sections ->
                // An empty list is shown as loading until sections arrive
                if (sections.isEmpty()) {
                    SectionListUiState.Loading
                } else {
                    SectionListUiState.Loaded(sections)
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), SectionListUiState.Loading)

    interface SectionListViewModelFactory : ViewModelFactory<SectionListViewModelImpl> {
        fun create(projectId: Long): SectionListViewModelImpl
    }
}
