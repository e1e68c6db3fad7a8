/*
 * Keeps two state flows for a task-watchers screen: the task's current subscriptions and the
 * project members offered for adding. Construction starts loading the subscriptions. Adding or
 * removing a watcher goes through the assignment use case and then reloads the subscription list.
 * Members are only filled when loadMembers is called, and both lists start empty.
 */
package com.quadaro.meistertask.features.task.watching.viewmodel

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptionsImpl
import com.quadaro.meistertask.features.common.usecase.task.ModifyTaskWatchers
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.TaskAssignment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.toPerson
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model for the watchers of a task. Loads all subscribers for a task
 * and the project members that can be added, and adds or removes subscribers.
 * Can be configured with [taskId], [personRepository], [projectRepository], [getTaskWatchers], [getTaskAssignee] and [modifyTaskWatchers].
 */
class WatchingViewModel(
    private val taskId: Long,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val projectRepository: ProjectRepository = ProjectRepository.getInstance(),
    private val getTaskWatchers: GetTaskSubscriptions = GetTaskSubscriptionsImpl(),
    private val getTaskAssignee: GetTaskAssigneeUseCase = GetTaskAssignee.getInstance(),
    private val modifyTaskWatchers: TaskAssignment = ModifyTaskWatchers()
) : BaseViewModel2<BaseMeisterModel>() {

    /**
     * Stays empty until loadMembers finishes, and never contains the task's assignee.
     */
    private val _members = MutableStateFlow<List<Person>>(emptyList())
    val members: StateFlow<List<Person>> = _members

    /**
     * Replaced as a whole list on every reload, not patched item by item.
     */
    private val _subscriptions = MutableStateFlow<List<TaskSubscription>>(emptyList())
    val subscriptions: StateFlow<List<TaskSubscription>> = _subscriptions

    init {
        viewModelScope.launch {
            loadTaskSubscriptions()
        }
    }

    private suspend fun loadTaskSubscriptions() {
        // Starts its own coroutine and returns at once, so callers move on before the new list is
        // stored.
        viewModelScope.launch {
            _subscriptions.value = getTaskWatchers.getSubscriptions(taskId)
        }
    }

    /**
     * @param person to assign
     */
    fun addSubscription(person: Person) {
        viewModelScope.launch {
            // The person is identified by remoteId, the same id that the assignee filter in
            // loadMembers compares.
            modifyTaskWatchers.assignPerson(taskId, person.remoteId)
            loadTaskSubscriptions()
        }
    }

    /**
     * @param taskSubscription to delete
     */
    fun deleteSubscription(taskSubscription: TaskSubscription) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the subscription's own taskId rather than the view model's; if that id or
            // personId is null, nothing is unassigned but the list is still reloaded.
            taskSubscription.taskId?.let { taskId ->
                taskSubscription.personId?.let { personId ->
                    modifyTaskWatchers.unassignPerson(taskId.toLong(), personId.toLong())
                }
            }
            loadTaskSubscriptions()
        }
    }

    /**
     * Loads the project members except the task's assignee.
     *
     * @param projectId to load members for; when null, the task's project is used
     */
    fun loadMembers(projectId: Long?) {
        viewModelScope.launch {
            // Without a projectId, the project is looked up by the task id; if none is found, the
            // coroutine ends and members keeps its old value.
            val activeProjectId = projectId ?: projectRepository.getProject(Identifier.Id(taskId))?.remoteId ?: return@launch
            val assignedPerson = getTaskAssignee.getAssignee(taskId)

            _members.value = personRepository.findProjectMembersWithRole(activeProjectId, true)
                .mapNotNull { personEntity ->
                    val shouldAdd = !(assignedPerson != null && personEntity.remoteId == assignedPerson.remoteId)
                    if (shouldAdd) personEntity.toPerson() else null
                }
        }
    }
}
