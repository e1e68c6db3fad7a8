/*
 * Assembles the task, its project, the user's role, pin, work intervals and time-tracking flag
 * into one TaskDetailData.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.repository.ProjectSettingRepository
import app.task.detail.TaskDetailData
import kotlinx.coroutines.Deferred

/**
 * Suspends until both deferred loads finish, since each is awaited here.
 */
internal suspend fun TaskDetailViewModel.buildTaskDetailData(
    taskRoleType: Role.Type,
    selectedTaskPin: Deferred<Pin?>,
    listOfTaskWorkIntervals: Deferred<List<WorkInterval>>
): TaskDetailData {
    val initialTask = task

    return TaskDetailData(
        task = initialTask,
        taskProject = taskProject,
        userRole = taskRoleType,
        selectedPin = selectedTaskPin.await(),
        currentPerson = currentUser,
        taskWorkIntervals = listOfTaskWorkIntervals.await(),
        isTimeTrackingEnabled = taskProject?.let {
            // Enabled only if the task's project has the TimeTracking setting; no project gives
            // false.
            ProjectSettingRepository.getRepository().hasSetting(it.remoteId, ProjectSetting.Name.TimeTracking)
        } ?: false
    )
}
