/*
 * Backs the project members screen: it loads a project's groups, people, teams and pending invites
 * and turns them into titled sections that it publishes through membersState. Every load goes
 * through loadMembers, which stores the project, cancels any running load and rebuilds all
 * sections from the repositories. Invite change events and role edits refresh the list only after
 * a project has been stored this way. Member actions such as changing a role, removing a person or
 * reassigning their tasks run in viewModelScope and then either reload the list or report back
 * through callbacks. Suspend helpers answer the screen's checks about admins, groups and task
 * assignment.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2
import com.quadaro.meistertask.features.project.edit.members.compose.ProjectMembersScreenUiState
import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.toPerson
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectInviteRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TeamRepository
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.ProjectUtil
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.extensions.isConnected
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import addmember.InviteTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import com.quadaro.meistertask.features.project.edit.members.model.MemberSection
import app.resources.ResourceProvider

class ProjectMembersViewModelImpl @AssistedInject constructor(
    private val resourceProvider: ResourceProvider,
    private val groupRepository: GroupRepository,
    private val personRepository: PersonRepository,
    private val taskRepository: TaskRepository,
    private val projectRightRepo: ProjectRightRepository,
    private val teamRepository: TeamRepository,
    private val projectInviteRepository: ProjectInviteRepository,
    private val projectSettingRepository: ProjectSettingRepository,
    private val projectRepository: ProjectRepository,
    private val canMemberBeAdmin: CanMemberBeAdmin,
    @Assisted private val getUserRole: ProjectRoleProvider,
    @Assisted private val assignTask: AssignTask2,
) : BaseViewModel2<BaseMeisterModel>(),
    ProjectMembersViewModel {
    /**
     * Caches the RolesAndPermissions project setting after its first lookup; null means not looked
     * up yet, so later calls skip the repository.
     */
    private var rolesAndPermissionsEnabled: Boolean? = null
    /**
     * Last project handed to loadMembers; the invite listener reloads this project and stays idle
     * while it is null.
     */
    private var project: Project? = null
    /**
     * Handle of the running member load, kept so a newer load can cancel it and only the latest
     * result reaches membersState.
     */
    private var loadMembersJob: Job? = null

    /**
     * Single source of UI state; every write goes through update so fields set elsewhere, such as
     * isReadOnly, survive a reload.
     */
    override val membersState = MutableStateFlow(ProjectMembersScreenUiState())
    /**
     * Makes only the very first load show the loading indicator; later reloads keep the current
     * list on screen until replaced.
     */
    private var firstLoad = true
    override fun release() {
        loadMembers(project)
    }

    @AssistedFactory
    interface Factory {
        fun create(getUserRole: ProjectRoleProvider, assignTask: AssignTask2): ProjectMembersViewModelImpl
    }

    /**
     * Starts listening for invite changes at construction, before any project is known; events are
     * dropped until loadMembers stores one.
     */
    init {
        listenToProjectInvites()
    }

    /**
     * Returns the cached flag when present, otherwise asks the repository and stores the answer,
     * so the setting is read at most once per instance.
     */
    private suspend fun isRolesAndPermissionsEnabled(projectId: Long) = rolesAndPermissionsEnabled
        ?: projectSettingRepository.hasSetting(
            projectId,
            ProjectSetting.Name.RolesAndPermissions,
        ).also {
            rolesAndPermissionsEnabled = it
        }

    /**
     * Runs on the IO dispatcher because it reads the member list from the person repository.
     */
    private suspend fun checkIsUserLastOwningAdmin(project: Project, userRole: Role.Type, personId: Long) = withContext(
        Dispatchers.IO,
    ) {
        // Non-admins can never be the last owning admin, so the member query is skipped for them.
        if (userRole != Role.Type.ADMIN) return@withContext false
        // The user is the last owning admin when no other member holds the admin role
        val adminIds = personRepository.findProjectMembersWithRole(projectId = project.remoteId)
            .filter { Role.Type.getTypeFromId(it.roleId) == Role.Type.ADMIN }
            .map { it.toPerson().remoteId }
        // Compares whole lists, so the answer is true only when the person is the single admin;
        // for example admins [7] with personId 7 give true, while [7, 9] give false.
        adminIds == listOf(personId)
    }

    /**
     * Any ProjectInvite change reloads the members; collectLatest drops a reload still in progress
     * when a newer event arrives.
     */
    private fun listenToProjectInvites() {
        viewModelScope.launch {
            FlowModelChangeNotificationCenter.instance.flowForClasses(ProjectInvite::class)
                .filter { project != null }
                .collectLatest { loadMembers(project) }
        }
    }

    /**
     * A null result from loadById makes loadMembers return at once, leaving the current list
     * unchanged.
     */
    private fun fetchProject(projectId: Long) {
        viewModelScope.launch {
            val project = projectRepository.loadById(projectId)
            loadMembers(project)
        }
    }

    /**
     * Reassigns every task of the removed person to the selected person, or unassigns each task
     * when that person cannot be loaded; all saves are queued and synced together before onSuccess
     * runs, and onSuccess runs straight away when there are no tasks.
     */
    fun assignDeletedMemberTasksToSelectedUser(project: Project, removePersonId: Long, selectedPersonId: Long, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val person = personRepository.loadById(selectedPersonId)
            val tasks = taskRepository.findTasksForProjectAndPersons(project.remoteId, longArrayOf(removePersonId))
            // check if removed person has any assigned tasks
            if (tasks.isEmpty()) {
                onSuccess()
                return@launch
            }
            val queue = PendingSyncQueue()
            for (task in tasks) {
                // reassign all tasks to selected person
                if (person != null) {
                    assignTask(task, selectedPersonId)
                } else {
                    // unassign task if selected person is null
                    task.unassign()
                }
                queue.queueSave(task)
            }
            queue.syncAll()
            onSuccess()
        }
    }

    /**
     * Writes the new role id onto the person's project right, then reloads the project so the list
     * shows the new role; without a project right nothing happens.
     */
    fun changeUserRole(projectId: Long, personId: Long, roleType: Role.Type) {
        viewModelScope.launch {
            val projectRight = projectRightRepo.getProjectRightsForPersons(projectId, longArrayOf(personId)).firstOrNull() ?: return@launch
            projectRight.roleId = roleType.id.toLong()
            projectRight.save()
            fetchProject(projectId)
        }
    }

    /**
     * Returns silently when the person cannot be loaded; otherwise the callback receives whether
     * the removed member is the current user.
     */
    fun deleteMemberFromProject(project: Project, personId: Long, onCurrentUserRemoved: (Boolean) -> Unit) {
        viewModelScope.launch {
            val person = personRepository.loadById(personId) ?: return@launch
            ProjectUtil.removeMemberFromProject(
                person,
                project,
            ) { isCurrentUserRemoved ->
                onCurrentUserRemoved(isCurrentUserRemoved)
            }
        }
    }

    suspend fun hasUserAssignedTasksInProject(projectId: Long, personId: Long): Boolean =
        taskRepository.findTasksForProjectAndPersons(projectId, longArrayOf(personId)).isNotEmpty()

    /**
     * Delegates to canMemberBeAdmin with the project team id, so the answer is whatever that use
     * case decides for the invite target.
     */
    suspend fun isMemberOfProjectTeam(projectTeamId: Long, projectMember: InviteTarget): Boolean {
        return canMemberBeAdmin.canBeAdmin(projectMember, projectTeamId)
    }

    /**
     * Checks the ASSIGN_TO action against default permission data with only the role replaced.
     */
    fun canAssignTaskToRole(roleType: Role.Type): Boolean =
        TaskPermission.Action.ASSIGN_TO.isAllowed(PermissionData().copy(role = roleType))

    /**
     * Collects the active persons of all the project's groups into one list and checks for the id;
     * a null group list yields false.
     */
    suspend fun isUserAlsoPartOfGroup(projectId: Long, personId: Long): Boolean {
        // Check if user is part of any group
        return groupRepository.getGroups(projectId).orEmpty().map { it.activePersons.toList() }.flatten().contains(personId)
    }

    /**
     * Returns false when the project cannot be loaded; otherwise looks up the person's role in the
     * project and applies the last-admin check.
     */
    suspend fun isUserLastOwningAdmin(projectId: Long, personId: Long): Boolean {
        val project = projectRepository.loadById(projectId) ?: return false
        return withContext(Dispatchers.IO) {
            val userRole = getUserRole.getRoleType(project.remoteId, personId)
            checkIsUserLastOwningAdmin(project, userRole, personId)
        }
    }

    fun loadMembers(project: Project?) {
        // Stores the project before loading so invite events and role changes reload the same
        // project; a null argument keeps the previous project and loads nothing.
        this@ProjectMembersViewModelImpl.project = project ?: return
        loadMembersJob?.cancel()
        loadMembersJob = viewModelScope.launch {
            if (firstLoad) {
                membersState.update { it.copy(isLoading = true) }
                firstLoad = false
            }

            val sections = mutableListOf<MemberSection>()

            // 1. GROUPS
            val groups = groupRepository.getGroupRoleEntities(project.remoteId).orEmpty()
            // Group summaries are deduplicated by remote id and are listed only in the project
            // team section, ahead of that team's people.
            val groupSummaries = groups.map { group ->
                MemberListItem.GroupSummary(
                    id = group.remoteId,
                    name = group.name.orEmpty(),
                    role = Role.Type.getTypeFromId(group.roleId),
                    memberCount = group.activePersons.size,
                    teamId = group.teamId,
                )
            }.distinctBy { group -> group.id }

            // 2. PEOPLE
            val people = personRepository.findProjectMembersWithRole(projectId = project.remoteId)
            val personItems = people.map { person ->
                MemberListItem.PersonItem(
                    person = person.toPerson(),
                    role = Role.Type.getTypeFromId(person.roleId),
                )
            }
            // Kept mutable so teams can be removed once given a section; whatever ids remain
            // afterwards become other team sections or unassigned items.
            val allTeamIds = personItems.map { it.person.teamId }.toMutableSet()
            val itemsByTeamId = personItems.groupBy { it.person.teamId }

            // 3. Get all teams that we need
            val teams = teamRepository.getTeamsByIds(allTeamIds)
            val teamsById = teams.associateBy { team -> team.remoteId }

            // 4. Project team
            val projectTeam = teamsById[project.teamId]
            // Fallback title used only when the project team has no name.
            val projectTeamSectionName = resourceProvider.getString(ResourceIds.projectTeamFallbackName)
            if (projectTeam != null) {
                // Remove from remaining team ids
                allTeamIds.remove(projectTeam.remoteId)
                val allMembers = mutableListOf<MemberListItem>().apply {
                    addAll(groupSummaries)
                    val items = itemsByTeamId[projectTeam.remoteId] ?: emptyList()
                    addAll(items)
                }
                sections.add(
                    MemberSection(projectTeam.name ?: projectTeamSectionName, allMembers),
                )
            }
            // 5. Other teams + items without a known team
            val unassignedItems = mutableListOf<MemberListItem>()
            allTeamIds.forEach { teamId ->
                val team = teamsById[teamId]
                // People whose team id has no loaded team are gathered into one section added
                // after all named teams.
                if (team == null) {
                    unassignedItems.addAll(
                        itemsByTeamId[teamId] ?: emptyList(),
                    )
                } else {
                    sections.add(
                        MemberSection(
                            team.name.orEmpty(),
                            itemsByTeamId[team.remoteId] ?: emptyList(),
                        ),
                    )
                }
            }
            if (unassignedItems.isNotEmpty()) {
                sections.add(
                    MemberSection(resourceProvider.getString(ResourceIds.membersWithoutTeam), unassignedItems),
                )
            }
            // Pending invites form the last section; each becomes a person item with only the
            // email set, marked as invited, and without the resend option.
            val invites = projectInviteRepository.getProjectInvites(project.remoteId)
            if (invites.isNotEmpty()) {
                val otherInvites = invites.map {
                    val person = Person().apply {
                        email = it.email
                    }
                    MemberListItem.PersonItem(
                        person = person,
                        isInvited = true,
                        role = Role.Type.getTypeFromId(it.roleId),
                        showInviteResend = false,
                    )
                }
                sections.add(
                    MemberSection(resourceProvider.getString(ResourceIds.pendingInvites), otherInvites),
                )
            }
            // Publishes all sections at once and clears the loading flag; an empty project gives
            // an empty member list.
            membersState.update { it.copy(members = sections, isLoading = false) }
        }
    }

    /**
     * Does nothing for a null project or when the person holds no project right there; otherwise
     * removes the member through deleteMemberFromProject.
     */
    suspend fun removeUserFromProject(project: Project?, personId: Long, onCurrentUserRemoved: (Boolean) -> Unit) {
        if (project == null) return
        viewModelScope.launch {
            val projectRight = projectRightRepo.getProjectRightsForPersons(project.remoteId, longArrayOf(personId)).firstOrNull() ?: return@launch
            deleteMemberFromProject(project, personId, onCurrentUserRemoved)
        }
    }

    /**
     * Marks the screen read-only for the READONLY role and allows adding members only for admins
     * while the device is connected, checked once at call time.
     */
    fun setProjectRole(projectRole: Role.Type) {
        viewModelScope.launch {
            membersState.update {
                it.copy(
                    isReadOnly = projectRole is Role.Type.READONLY,
                    canAddMembers = projectRole == Role.Type.ADMIN && isConnected(),
                )
            }
        }
    }
}
