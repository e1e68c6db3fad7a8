/*
 * Backs the screen for picking a task's assignee in a project. It resolves the project, the task
 * and the current user's role, builds the sorted list of assignable members, and runs assign,
 * unassign and watcher changes. Construction runs setupProperties and then loadData, and both
 * launch coroutines on viewModelScope, so results arrive later through LiveData and StateFlow. The
 * task, role and project flows feed taskPermissionData, while the member list and the invite
 * target are pushed into LiveData. Assignment calls go to the injected use cases and report
 * completion through events.
 */
package com.quadaro.meistertask.features.project.assignee.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.AssignTask
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.ModifyTaskWatchers
import com.quadaro.meistertask.features.common.usecase.task.TaskAssignment
import com.quadaro.meistertask.features.project.edit.addmember.model.ProjectMemberType
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeItemViewEntity
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.TaskRepository
import addmember.InviteTarget
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AssigneeViewModel(
    private var projectId: Long = -1,
    private val assigneeId: Long = Person.UNASSIGNED_PERSON_ID,
    private val taskId: Long = -1,
    private val memberType: ProjectMemberType? = null,
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val groupRepository: GroupRepository = GroupRepository.getRepository(),
    private val projectRightRepo: ProjectRightRepository = ProjectRightRepository.instance,
    private val taskRepository: TaskRepository = TaskRepository.instance,
    private val modifyTaskWatchers: TaskAssignment = ModifyTaskWatchers(),
    private val assignTask: AssignTask2 = AssignTask(),
    private val getTaskAssignee: GetTaskAssigneeUseCase = GetTaskAssignee.getInstance(),
    private val getUserRole: ProjectRoleProvider = GetUserRole()
) : BaseViewModel2<Project>() {
    private val mutableInviteTarget = MutableLiveData<InviteTarget>()
    val inviteTarget: LiveData<InviteTarget> get() = mutableInviteTarget

    /**
     * Holds the last event. Because StateFlow drops a value equal to the current one, a second
     * TaskAssigned is not emitted again unless the value changes in between.
     */
    private val mutableEvents = MutableStateFlow<Event?>(null)
    val events: StateFlow<Event?> = mutableEvents

    /**
     * Starts as an empty Task that carries only taskId, and is replaced once setupProperties loads
     * the stored task.
     */
    private val mutableTask = MutableStateFlow(Task().also { it.remoteId = taskId })
    private val mutableRoleType = MutableStateFlow<Role.Type>(Role.Type.UNDEFINED)
    private val mutableProject = MutableStateFlow(Project().also { it.remoteId = projectId })

    private val mutableAssignees = MutableLiveData<List<AssigneeItemViewEntity>>()
    val assignees: LiveData<List<AssigneeItemViewEntity>>
        get() = mutableAssignees

    /**
     * Recomputed whenever the task, role or project flow changes. While nothing collects it, it
     * stays at the default PermissionData().
     */
    val taskPermissionData = combine(mutableTask, mutableRoleType, mutableProject) { task, roleType, project ->
        PermissionData(
            roleType, project.status_, task.status
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = PermissionData()
    )

    init {
        setupProperties()
        loadData()
    }

    @Keep
    enum class Event {
        TaskAssigned
    }

    private fun setupProperties() {
        // With only a task id, the project id is looked up first. Members and role are then loaded
        // inside this coroutine once projectId is known, since loadData skips the member load
        // while projectId is -1.
        if (projectId == -1L && taskId != -1L) {
            viewModelScope.launch {
                val task = ProjectRepository.instance.getProject(Identifier.Id(taskId))
                projectId = task?.remoteId ?: -1

                if (projectId == -1L) {
                    Logger.error("Project load from task $taskId was null!")
                    return@launch
                }


                loadProjectMembersWithRole()
                // Requires a current user id; the !! throws if it is null.
                mutableRoleType.value = getUserRole.getRoleType(projectId, personRepository.currentUserId()!!)
            }
        }

        if (taskId != -1L) {
            viewModelScope.launch {
                val taskResult = taskRepository.loadById(taskId)
                if (taskResult == null) {
                    Logger.error("Task $taskId couldn't be found in db!")
                } else {
                    mutableTask.value = taskResult
                }
            }
        }

        // Covers the remaining cases: a known project id, or no task at all. In the second case
        // the role is requested with projectId as it was passed in.
        if (projectId != -1L || taskId == -1L) {
            viewModelScope.launch {
                mutableRoleType.value = getUserRole.getRoleType(projectId, personRepository.currentUserId()!!)
            }
        }
    }

    private fun loadData() {
        if (projectId != -1L) {
            loadProjectMembersWithRole()
        }

        // Without an assignee id there is no invite target to resolve.
        if (assigneeId == -1L) {
            return
        }

        viewModelScope.launch {
            // memberType decides whether assigneeId names a group or a person. A null type leaves
            // inviteTarget unset, and so does an id that loads nothing.
            when (memberType) {
                ProjectMemberType.Group -> {
                    val group = groupRepository.loadById(assigneeId) ?: return@launch
                    mutableInviteTarget.value = InviteTarget.GroupTarget(group)
                }
                ProjectMemberType.Person -> {
                    val person = personRepository.loadById(assigneeId) ?: return@launch
                    mutableInviteTarget.value = InviteTarget.PersonTarget(person)
                }

                else -> {
                }
            }
        }
    }

    /**
     * subscribe the given [person] to the given [taskId]
     */
    fun addSubscription(taskId: Long, person: Person) {
        viewModelScope.launch {
            modifyTaskWatchers.assignPerson(taskId, person.remoteId)
        }
    }

    /**
     * A null person passes a null remote id, which is the same call unAssignTask makes. The event
     * is set only after assignTask returns.
     */
    fun assignTaskToPerson(taskId: Long, person: Person?) {
        viewModelScope.launch {
            assignTask(taskId, person?.remoteId)
            mutableEvents.value = Event.TaskAssigned
        }
    }

    /**
     * Drops entries whose person-role id equals assigneeId, so the current assignee is left out of
     * the list.
     */
    fun excludeAssignee(items: List<AssigneeItemViewEntity>) =
        items.filter { it.personRoleEntity.remoteId != assigneeId }

    /**
     * Runs on Dispatchers.IO and uses the constructor's taskId, not a parameter.
     */
    suspend fun getAssigneeWithRole(): Pair<Person?, Role.Type> = withContext(
        Dispatchers.IO
    ) {
        val person = getTaskAssignee.getAssignee(taskId)

        // Without an assignee the role is UNDEFINED. Otherwise it is the assignee's role in the
        // project.
        return@withContext if (person == null) {
            Pair(null, Role.Type.UNDEFINED)
        }
        else {
            Pair(person, getUserRole.getRoleType(projectId, person.remoteId))
        }
    }

    /**
     * Publishes the result through assignees, using projectId as it stands when the coroutine
     * runs.
     */
    fun loadProjectMembersWithRole() {
        viewModelScope.launch {
            /* First, we check the project members with a role and assigned tasks assignable.
             * Without a role, the user can't be assigned to a task.
             * Every user that can't get assigned will have his role shown and visually ordered after all assignable users.
             * */
            var projectMembers = personRepository.findProjectMembersWithRole(projectId, true)

            // When the assignee is a group, its members are hidden unless their own role allows
            // assignment or they also belong to another group. Example: active group persons
            // [1,2,3], where 1 has an assignable role, 2 has a role that cannot be assigned, and 3
            // is in another group; usersToRemove is [2].
            if (memberType == ProjectMemberType.Group) {
                // getGroupRoleEntities must not return null here; the !! throws otherwise.
                val groupRoles = groupRepository.getGroupRoleEntities(projectId)!!
                val activeGroup = groupRoles.find { it.remoteId == assigneeId }

                val groupsRoleEntitiesCopy = groupRoles.toMutableList()
                // Removing the active group leaves only the other groups, and their persons are
                // kept below.
                activeGroup?.let { groupsRoleEntitiesCopy.remove(it) }
                val groupsWithRoleOther = groupsRoleEntitiesCopy
                    .filter { canAssign(it.roleId) }

                val personIdsFromGroups = groupsRoleEntitiesCopy.flatMap { it.activePersons.toList() }

                val activeGroupPersonsIds = activeGroup?.activePersons ?: LongArray(0)

                // Rights are fetched only for persons of the active group. A null roleId counts as
                // not assignable.
                val projectRights = projectRightRepo.getProjectRightsForPersons(projectId, activeGroupPersonsIds)

                val activeGroupPersonsWithRole = projectRights.filter {
                    val roleId = it.roleId
                    roleId != null && canAssign(roleId)
                }
                    .map { it.personId }

                val usersToRemove = activeGroupPersonsIds.filter {
                    !activeGroupPersonsWithRole.contains(it) &&
                            !personIdsFromGroups.contains(it)
                }
                projectMembers = projectMembers.filter { !usersToRemove.contains(it.remoteId) }
            }

            // Sorting before partition keeps each half in display-name order, because partition
            // preserves order. Example: Bob (cannot be assigned), Ann and Cid give Unassigned,
            // Ann, Cid, Bob.
            val listData = projectMembers
                .map {
                    AssigneeItemViewEntity(
                        personRoleEntity = it,
                        isItemEnabled = canAssign(it.roleId)
                    )
                }
                .sortedWith(DisplayNameComparator())
                .partition { it.isItemEnabled }

            val combinedData = listData.first.toMutableList()
            combinedData.addAll(listData.second)
            // The unassigned entry is inserted at index 0 so it heads the list, ahead of the
            // enabled members.
            combinedData.add(
                0,
                AssigneeItemViewEntity(
                    personRoleEntity = PersonRoleEntity.unassignedUserRoleEntity,
                    isUnassignedUser = true
                )
            )
            mutableAssignees.value = combinedData
        }
    }

    fun unAssignTask(taskId: Long) {
        viewModelScope.launch {
            assignTask(taskId, null)
            mutableEvents.value = Event.TaskAssigned
        }
    }

    /**
     * Builds PermissionData from the role type alone, so only the role decides whether ASSIGN_TO
     * is allowed.
     */
    private fun canAssign(roleId: Long): Boolean = TaskPermission.Action.ASSIGN_TO
        .isAllowed(PermissionData(Role.Type.getTypeFromId(roleId)))
}
