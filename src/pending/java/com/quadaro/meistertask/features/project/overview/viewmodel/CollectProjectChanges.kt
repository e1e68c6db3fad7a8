/*
 * Refreshes the view model on each tick of the given flow that passes the change check. The
 * project is refetched inside a tasks transaction, and its data is copied into the model's fields
 * and pushed to its live data. The value carried by a tick is never read.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Collects project changes that pass the model's filter
 * and refreshes the project data
 */
internal suspend fun collectProjectChanges(
    changesFlow: Flow<Boolean>,
    model: ProjectDetailViewModel,
) {
    changesFlow
        .filter {
            model.changed && model.changedBy == MTChange.ChangedBy.SERVER_TO_APP
        }
        .collect {
            val fetchParams = arrayOf<FetchOption>(
                Project.RecurringStatus.isNot(PendingRemove.Status.PendingRemove),
                forId(model.projectId),
                fetchSimultaneousId(1)
            )
            val result = database().tasksTransaction { fetchObject<Project>(*fetchParams) }
            (result as? Success<Project>)?.success?.let {
                model.project.set(it)
                model.apply {
                    projectName = it.name
                    sections = it.sections
                    lanes = it.lanes
                    stages = it.stages
                    tasksByLanes = it.tasksByLanes.toMutableMap()

                    // The fields are assigned first, so the live data receives the freshly copied
                    // values.
                    lanesLiveData.setValue(lanes)
                    tasksLiveData.setValue(tasksByLanes)
                    stagesLiveData.setValue(stages)
                    namesOfSections.setValue(sections.map { section -> section.name })
                    availableUsers.setValue(it.availableAssignees())
                }
            }
        }
}
