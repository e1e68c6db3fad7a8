/*
 * Keeps a project's section list for a screen and moves a task into another section. The list is a
 * StateFlow that starts empty and changes only when loadSectionList emits a repository result.
 * fetchSectionsForProject first runs a sync operation, then hands off to loadSectionList. All work
 * runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.quadaro.meistertask.features.task.sectionlist.viewmodel

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSection
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.sync.engine.OperationBuilder.ProjectSectionsBuilder
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.SectionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SectionListViewModel(
    private val sectionRepository: SectionRepository = SectionRepository.getInstance(),
    private val setTaskSection: SetTaskSectionUseCase = SetTaskSection()
) : BaseViewModel2<BaseMeisterModel>() {
    private val mutableSections = MutableStateFlow<List<Section>>(emptyList())
    /**
     * Typed as StateFlow, so callers get a read-only view.
     */
    val sections: StateFlow<List<Section>> = mutableSections

    fun changeTaskSection(
        taskId: Long,
        sectionId: Long,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            setTaskSection(taskId, sectionId)
            // Runs only after setTaskSection returns, and is skipped if that call throws.
            callback()
        }
    }

    fun fetchSectionsForProject(projectId: Long) {
        viewModelScope.launch {
            // Sync the project's sections first (if a sync engine is available), then reload them locally
            currentSyncEngine()?.executeOperation(ProjectSectionsBuilder(projectId))
            // This launches a separate coroutine, so the fetch coroutine ends without waiting for
            // the reload.
            loadSectionList(projectId)
        }
    }

    fun loadSectionList(projectId: Long) {
        viewModelScope.launch {
            val sections = sectionRepository.getSectionsForProject(projectId)
            // StateFlow drops a value equal to the current one, so reloading an unchanged list
            // does not notify collectors.
            mutableSections.emit(sections)
        }
    }
}
