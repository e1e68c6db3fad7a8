/*
 * Supports editing a group's membership in a project: reading and changing the group's project
 * role, finding tasks that group members would lose, and deleting the membership. The task check
 * loads the group, drops members who hold individual project rights, queries their tasks in the
 * project, then keeps only tasks whose assignee is in no other project group whose role allows
 * assigning. A group and a project's group-role list are cached in fields and reused while the
 * requested id stays the same.
 */
package com.quadaro.meistertask.features.project.edit.members.usecase

import com.quadaro.shared.model.Group
import com.quadaro.shared.model.GroupRoleEntity
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.ProjectMembershipRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.TaskRepository

import javax.inject.Inject

class ModifyRoleRemoveGroupUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val taskRepository: TaskRepository,
    private val projectRightRepository: ProjectRightRepository,
    private val projectMembershipRepository: ProjectMembershipRepository,
) {

    /**
     * Holds one group at a time; a request for a different id replaces it.
     */
    private var cachedGroup: Group? = null
    private var cachedRole: Role.Type? = null
    /**
     * Pairs a project id with that project's group-role list, so the list is reused only for the
     * same project.
     */
    private var cachedProjectGroups: Pair<Long, List<GroupRoleEntity>?>? = null // projectId, List<GroupRoleEntity> (persons for group with userId + his role)

    suspend fun getGroupProjectRole(projectId: Long, groupId: Long): Role.Type {
        var result: Role.Type = Role.Type.UNDEFINED
        val membership = projectMembershipRepository.findGroupMembership(groupId, projectId)
        if (membership != null && membership.roleId != null) {
            // With no membership or no role id, UNDEFINED is returned instead.
            result = Role.Type.getTypeFromId(membership.roleId!!.toLong())
            cachedRole = result
        }
        return result
    }

    suspend fun changeGroupProjectRole(projectId: Long, groupId: Long, role: Role.Type): Boolean {
        var result = false
        val membership = projectMembershipRepository.findGroupMembership(groupId, projectId)
        membership?.roleId = role.id
        // Returns false when no membership exists, because save is called only through the safe
        // call.
        result = membership?.save() == true

        return result
    }

    suspend fun getGroupUsersAssignedTasks(projectId: Long, groupId: Long): List<Task> {
        val tasks: MutableList<Task> = mutableListOf()

        val group = loadGroup(groupId) ?: return tasks

        val persons = group.activePersons.toMutableList()
        // Filter-out persons who has individual right for project
        val individualRightsForPersonsInProject = getGroupUsersIndividualProjectRight(groupId, projectId)
        val personIdsWIthIndividualRightsForProject = individualRightsForPersonsInProject.map { it.personId }
        // Members with their own project right are left out of the task query. For example,
        // members 1, 2 and 3 with an individual right for 2 leave 1 and 3 to query.
        persons.removeAll(personIdsWIthIndividualRightsForProject)

        // Find tasks for projects assigned to groups without individual right for a project
        val assignedTasksForGroupMembers = taskRepository.findTasksForProjectAndPersons(projectId, persons.toLongArray())

        for (task in assignedTasksForGroupMembers) {
            // Keep tasks whose assignee is not in another group of the project that may be assigned tasks
            if (!isUserInAssignAllowedGroup(group.remoteId, projectId, task.assigneeID.toLong())) {
                tasks.add(task)
            }
        }

        return tasks
    }

    /**
     * Runs the full task query; only the group lookup is served from the cache if the id matches.
     */
    suspend fun hasGroupUsersAssignedTasks(projectId: Long, groupId: Long): Boolean =
        getGroupUsersAssignedTasks(projectId, groupId).isNotEmpty()

    suspend fun removeGroupFromProject(projectId: Long, groupId: Long): Boolean {
        var result = false

        val membership = projectMembershipRepository.findGroupMembership(groupId, projectId)
        if (membership != null) {
            // Returns false when the group has no membership in the project.
            result = membership.delete()
        }

        return result
    }

    private suspend fun getGroupUsersIndividualProjectRight(groupId: Long, projectId: Long): List<ProjectRight> {
        var rights: List<ProjectRight> = emptyList()

        val group = loadGroup(groupId) ?: return rights

        rights = projectRightRepository.getProjectRightsForPersons(projectId, group.activePersons)

        return rights
    }

    /**
     * Returns false when the project's group list is null or no other group containing the person
     * permits assigning.
     */
    private suspend fun isUserInAssignAllowedGroup(currentGroupId: Long, projectId: Long, personId: Long): Boolean {
        var result = false

        // Unwrap project-personId-roleId composition by extracting ids of check-able
        val combinedGroups = loadProjectGroups(projectId) ?: return result

        // Filter-out current group and groups that does not contain check-able userId
        val personInDifferentGroups = combinedGroups.filter { (it.remoteId != currentGroupId) && (it.activePersons.contains(personId)) }

        for (combinedGroup in personInDifferentGroups) {
            if (combinedGroup.remoteId == currentGroupId) continue
            val role = Role.Type.getTypeFromId(combinedGroup.roleId)
            // Permission is checked from the group's role alone, with no other permission data.
            if (TaskPermission.Action.ASSIGN_TO.isAllowed(PermissionData(role = role))) {
                result = true
                break
            }
        }

        return result
    }

    private suspend fun loadGroup(groupId: Long): Group? {
        cachedGroup?.let {
            // A cache hit requires a matching id; a null load leaves the cache empty, so the next
            // call loads again.
            if (it.remoteId == groupId) return it
        }

        cachedGroup = groupRepository.loadById(groupId)

        return cachedGroup
    }

    private suspend fun loadProjectGroups(projectId: Long): List<GroupRoleEntity>? {
        cachedProjectGroups?.let {
            // A null list is stored with its project id, so later calls for that project return
            // null without reloading.
            if (it.first == projectId) return it.second
        }

        cachedProjectGroups = projectId to groupRepository.getGroupRoleEntities(projectId)

        return cachedProjectGroups?.second
    }
}
