/*
 * Backs the screen for one group in a project. It loads the group through its base class, then
 * resolves the group's active persons and project role into a GroupState. One-off outcomes are
 * published through the events flow. Every use case call is scoped by the projectId given at
 * creation, paired with mainModelId as the group id.
 */
package com.quadaro.meistertask.features.project.edit.members.group.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity
import com.quadaro.meistertask.features.project.edit.members.usecase.ModifyRoleRemoveGroupUseCase
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.PendingSyncQueue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.quadaro.meistertask.features.project.edit.members.model.DeletedMember
import app.group.GroupState

class GroupDetailViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted groupId: Long,
    @Assisted private val projectId: Long,
    private val groupUseCase: ModifyRoleRemoveGroupUseCase,
    private val personRepository: PersonRepository,
) : BaseViewModel2<Group>(savedInstanceState, groupId, true) {

    /**
     * Stays Empty until loadMainModel publishes Loaded.
     */
    private val _groupState = MutableStateFlow<GroupState>(GroupState.Empty)
    val groupState: StateFlow<GroupState> = _groupState
    suspend fun hasAssignedTasks() =
        groupUseCase.hasGroupUsersAssignedTasks(projectId = projectId, groupId = mainModelId)

    sealed interface Event {
        data object GroupRemoved : Event
        class TasksAssigned(val data: DeletedMember, val intentType: AssigneeActivity.IntentType) : Event
    }

    /**
     * Null until the first action completes. A StateFlow drops a value equal to the current one,
     * so setting GroupRemoved twice emits only once. Each TasksAssigned is a new instance of a
     * plain class, so it is always delivered.
     */
    private val _events = MutableStateFlow<Event?>(null)
    val events: StateFlow<Event?> = _events

    @AssistedFactory
    interface GroupDetailViewModelAssistedFactory {
        fun create(
            savedInstanceState: Bundle?,
            groupId: Long,
            projectId: Long,
        ): GroupDetailViewModel
    }

    override suspend fun loadMainModel() {
        super.loadMainModel()
        // When mainModel is null, an empty id list is queried and the name falls back to an empty
        // string.
        val usersToLoad = mainModel?.activePersons?.toList() ?: emptyList()
        val users = personRepository.findAllByIds(usersToLoad)
        _groupState.value = GroupState.Loaded(
            mainModel?.name ?: "",
            users,
            groupRole = getGroupRole()
        )
    }

    /**
     * Every task assigned to the group's users goes to the selected person, or is unassigned when
     * loadById returns null. The tasks are then queued and synced in one batch. TasksAssigned is
     * set even when there were no tasks.
     */
    fun assignDeletedMemberTasksToSelectedUser(intentType: AssigneeActivity.IntentType, data: DeletedMember) {
        viewModelScope.launch {
            val person = personRepository.loadById(data.selectedUserId())
            val tasks = groupUseCase.getGroupUsersAssignedTasks(
                projectId = projectId,
                groupId = mainModelId
            )
            if (tasks.isNotEmpty()) {
                val queue = PendingSyncQueue()
                var tasksToQue = tasks
                tasksToQue.forEach { task ->
                    // Without a selected user the tasks are left unassigned
                    if (person != null) {
                        task.assignTo(person.remoteId, true)
                    } else {
                        task.unassign()
                    }
                    queue.queueSave(task)
                }
                queue.syncAll()
            }
            _events.value = Event.TasksAssigned(data, intentType)
        }
    }

    fun changeGroupRole(role: Role.Type) {
        viewModelScope.launch {
            groupUseCase.changeGroupProjectRole(
                projectId = projectId,
                groupId = mainModelId,
                role = role
            )
            // Reloading rebuilds groupState so the view shows the new role.
            loadMainModel()
        }
    }

    fun removeGroupFromProject() {
        viewModelScope.launch {
            val removed = groupUseCase.removeGroupFromProject(
                projectId = projectId,
                groupId = mainModelId
            )
            // On failure nothing is emitted, so the view sees no change.
            if (removed) {
                _events.value = Event.GroupRemoved
            }
        }
    }

    private suspend fun getGroupRole(): Role.Type {
        return groupUseCase.getGroupProjectRole(projectId, mainModelId)
    }
}
