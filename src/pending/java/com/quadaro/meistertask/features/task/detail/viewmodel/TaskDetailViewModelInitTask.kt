package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.ProjectSettingRepository
import app.task.detail.TaskDetailData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred

/**
 * Results are handed back through the ref holders rather than returned.
 */
private suspend fun TaskDetailViewModel.runInitTask(
    taskDetailData: Ref.ObjectRef<TaskDetailData>,
    taskRoleType: Ref.ObjectRef<Role.Type?>,
    selectedTaskPin: Deferred<Pin?>,
    listOfTaskWorkIntervals: Deferred<List<WorkInterval>>
) {
    val initialTask = task

    // Suspends until both the pin and the work intervals have loaded. Time tracking is reported
    // off when there is no project.
    taskDetailData.element = TaskDetailData(
        task = initialTask,
        taskProject = taskProject,
        taskRoleType = taskRoleType.element,
        currentTaskPin = selectedTaskPin.await(),
        currentUser = currentUser,
        listOfTaskWorkIntervals = listOfTaskWorkIntervals.await(),
        hasTimeTrackingFeature = taskProject?.let {
            ProjectSettingRepository.getInstance().hasSetting(it.remoteId, ProjectSetting.Name.TimeTracking)
        } ?: false
    )
}
