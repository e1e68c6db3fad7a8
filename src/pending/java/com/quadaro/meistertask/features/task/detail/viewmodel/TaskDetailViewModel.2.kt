package com.quadaro.meistertask.features.task.detail.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.MyElveNexRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class TaskDetailViewModel private constructor(
  private val builder: Builder,
  private val getUserRole: ProjectRoleProvider,
  private val setTaskSection: SetTaskSectionUseCase,
  private val getTaskWatchers: GetTaskSubscriptions,
  private val localChangesState: LocalChangesChecker,
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

  interface Factory {
    fun create(
      builder: Builder,
      getUserRole: ProjectRoleProvider,
      setTaskSection: SetTaskSectionUseCase,
      getTaskWatchers: GetTaskSubscriptions,
      localChangesState: LocalChangesChecker,
    ): TaskDetailViewModel
  }

  private val myElveNexRepository: MyElveNexRepository = MyElveNexRepository()
  private val taskToken: String? = builder.taskToken
  private var isSubtaskAlreadyFetched = false
  private var isTaskFetchedFromSync = false
  private var isGuest: Boolean? = null

  private val isSyncFinished = MutableStateFlow(false)

  private fun fetchSubtasks(loadedTask: Task) {
    // Tasks with a negative remote id are skipped, and the relationship sync runs at most once per
    // view model.
    if (!isSubtaskAlreadyFetched && loadedTask.remoteId > -1L) {
      currentSyncEngine()?.recentTasksSyncOperation(OperationBuilder.TaskRelationshipBuilder(loadedTask.remoteId))
      isSubtaskAlreadyFetched = true
    }
  }

  private suspend fun fetchTask(taskLookup: TaskSyncOperation.TaskLookup) {
    // Once a fetch has completed, later calls return here without syncing again.
    if (isTaskFetchedFromSync) return

    // Marking subtasks as fetched before the task fetch makes fetchSubtasks skip its relationship
    // sync from here on.
    isSubtaskAlreadyFetched = true
    withContext(Dispatchers.IO) {
      taskSyncOperation.fetch(taskLookup, this@TaskDetailViewModel)
    }

    isTaskFetchedFromSync = true
    // This flag only ever moves from false to true here, and the main model is reloaded after the
    // fetch.
    isSyncFinished.value = true
    loadMainModel()
  }

  private fun fetchTaskById() {
    viewModelScope.launch {
      // Guest state falls back to the cached task tile when not yet known
      val isGuest = isGuest ?: (myElveNexRepository.getMyElveNex(mainModelId)?.isGuest ?: false)
      fetchTask(TaskSyncOperation.TaskLookup.TaskById(mainModelId, isGuest))
    }
  }

  private fun fetchTaskByToken() {
    // With no token there is nothing to look up, so no coroutine is launched.
    val taskToken = taskToken ?: return
    viewModelScope.launch {
      // Like the by-id path, this falls back to the cached tile, looked up by token, and then to
      // false.
      val isGuest = isGuest ?: (myElveNexRepository.getMyElveNexByToken(taskToken)?.isGuest ?: false)
      fetchTask(TaskSyncOperation.TaskLookup.TaskByToken(taskToken, isGuest))
    }
  }

  private fun getSafeContext(): Context = Meistertask.instance()

}
