/*
 * Gathers the people, email addresses and groups to be invited to one project, each with an
 * optional role, and turns them into invite and membership models. Collecting memberSuggestions
 * first caches the emails of current members and invites, then loads candidate persons, drops
 * pending and dummy ones and appends the groups the current user may add. The addEmailRole,
 * addPersonRole and addGroupRole methods reject duplicates, append to the pending lists and
 * republish membersState. The createModels methods read those lists and resolve roles against the
 * RolesAndPermissions project setting, which is queried once and then cached.
 */
package com.quadaro.meistertask.features.project.usecase

import addmember.InviteTarget
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectInvite
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.Role
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectInviteRepository
import com.quadaro.shared.repository.ProjectInviteRepositoryImpl
import com.quadaro.shared.repository.ProjectMembershipRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectRightRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds mutable per-session state in plain lists, so one instance tracks one add-member session
 * for the project given at construction.
 */
internal class AddMember(
    // Project Id
    private val projectId: Long,
    // Repositories
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val projectRepository: ProjectRepository = ProjectRepository.instance,
    private val projectRightRepository: ProjectRightRepository = ProjectRightRepository.instance,
    private val projectSettingRepository: ProjectSettingRepository = ProjectSettingRepository.getRepository(),
    private val projectMembershipRepository: ProjectMembershipRepository = ProjectMembershipRepository.getInstance(),
    private val teamPreferenceRepository: TeamPreferenceRepository = TeamPreferenceRepositoryImpl(),
    private val projectInviteRepository: ProjectInviteRepository = ProjectInviteRepositoryImpl(),
    private val groupRepository: GroupRepository = GroupRepository.getRepository(),
    private val getUserRole: ProjectRoleProvider = GetUserRole(),
) {
    // flag indicates if ProjectSetting.Name.RolesAndPermissions enabled
    // lazy init property supports coroutine calls
    private var rolesAndPermissionsEnabled: Boolean? = null

    // state
    private val pendingEmailRoles = mutableListOf<EmailRolePair>()
    /**
     * Pending lists keep insertion order and are never cleared here, so repeated createModels
     * calls return the same entries again.
     */
    private val pendingPersonRoles = mutableListOf<UserRolePair>()
    private val pendingGroupRoles = mutableListOf<GroupRolePair>()
    /**
     * Replaced as a whole by updateMembersState after each accepted add, never edited in place.
     */
    private val membersState = MutableStateFlow<List<InviteTarget>>(emptyList())

    // cached emails of existing project members and invitations
    private var existingEmails = setOf<String>()

    /**
     * Fallback role used when an entry has no role or when the RolesAndPermissions setting is off.
     */
    private val defaultRole: Role.Type = Role.Type.MEMBER

    // lazy source of possible member persons
    private val allPossiblePersonsForInvite: Flow<List<Person>> = flow {
        // Runs before the candidate load, so existingEmails is filled by the time suggestions
        // arrive; until this flow is first collected, containsEmail only sees the pending lists.
        loadAllProjectMemberEmails()
        // The flow is cold, so every new collection of memberSuggestions repeats both loads.
        emit(loadAllPossibleMembers(projectId))
    }

    // result InviteTarget OF suggested persons and groups
    val memberSuggestions: Flow<List<InviteTarget>> =
        allPossiblePersonsForInvite.map { allPossiblePersons ->
            val allPossiblePersonsArrayList = allPossiblePersons.toMutableList()
            // cut possible suggestion persons if they are in pendingPersonRoles list
            if (pendingPersonRoles.isNotEmpty()) {
                // Removing through the iterator lets entries be dropped while walking the list;
                // persons are matched on remoteId here.
                val invitedIterator = allPossiblePersonsArrayList.iterator()
                while (invitedIterator.hasNext()) {
                    val personFromSuggestion = invitedIterator.next()
                    pendingPersonRoles.firstOrNull { invited -> invited.first.remoteId == personFromSuggestion.remoteId }?.let {
                        invitedIterator.remove()
                    }
                }
            }

            // cut possible suggestion persons if they are in pendingEmailRoles list
            if (pendingEmailRoles.isNotEmpty()) {
                val invitedIterator = allPossiblePersonsArrayList.iterator()
                while (invitedIterator.hasNext()) {
                    val personFromSuggestion = invitedIterator.next()
                    // Pending email entries are matched against the candidate's email, so a person
                    // already queued by address is not suggested again.
                    pendingEmailRoles.forEach { invited ->
                        if (invited.first == personFromSuggestion.email) {
                            invitedIterator.remove()
                        }
                    }
                }
            }

            // remove dummy users
            val dummyIterator = allPossiblePersonsArrayList.iterator()
            while (dummyIterator.hasNext()) {
                val personFromSuggestion = dummyIterator.next()
                // Candidates whose remoteId is -1 or lower are dropped; for example, remoteId -5
                // is removed while 0 is kept.
                if (personFromSuggestion.remoteId <= -1) {
                    dummyIterator.remove()
                }
            }

            // get possible suggestions for persons and groups
            val personsSuggestions = allPossiblePersonsArrayList.map { suggestedPerson -> InviteTarget.PersonTarget(suggestedPerson) }
            // Groups come after persons in the result and are loaded with the non-null constructor
            // projectId, so the permission-checked branch runs.
            val groupSuggestions = loadGroupsForCurrentUserTeam(projectId).map { suggestedGroup -> InviteTarget.GroupTarget(suggestedGroup) }
            return@map personsSuggestions + groupSuggestions
        }

    /**
     * Group identity is decided by remoteId alone, not object equality.
     */
    private fun containsGroup(group: Group): Boolean = pendingGroupRoles.any { (invitedGroup) -> invitedGroup.remoteId == group.remoteId }

    /**
     * Caches the setting in the nullable field: the first call queries the repository and stores
     * true or false, and later calls return the stored value.
     */
    private suspend fun isRolesAndPermissionsEnabled(): Boolean {
        if (rolesAndPermissionsEnabled != null) {
            return rolesAndPermissionsEnabled as Boolean
        }
        rolesAndPermissionsEnabled =
            projectSettingRepository.hasSetting(
                projectId = projectId,
                projectSetting = ProjectSetting.Name.RolesAndPermissions
            )
        return rolesAndPermissionsEnabled as Boolean
    }

    private fun isPersonAlreadyAdded(user: Person): Boolean {
        // A person counts as added if a pending person shares the remoteId or the email;
        // containsEmail then also rejects emails of existing members and pending email entries.
        val personFromInvites = pendingPersonRoles.firstOrNull { invitedPerson -> user.remoteId == invitedPerson.first.remoteId || user.email == invitedPerson.first.email }
        if (personFromInvites != null) {
            return true
        }

        return containsEmail(user.email)
    }

    private suspend fun loadAllPossibleMembers(projectId: Long): List<Person> {
        // Suggestions from other projects are allowed unless the team preference is explicitly
        // disabled.
        val allowInvitationSuggestions = !teamPreferenceRepository.isTeamPreferenceDisabled("allow_invitation_suggestions")

        // Person ids of everyone holding a right on the project; rights without a personId are
        // skipped.
        val membersIds = projectRightRepository.getProjectRights(projectId).mapNotNull { projectRight -> projectRight.personId }

        val userId = personRepository.currentUserId()
        // Without a current user there is nothing to compare against, so no person suggestions are
        // produced.
        if (userId == null) {
            return listOf()
        }

        // add the current user to the member ids if missing
        val allMembersIds = when (userId in membersIds) {
            true -> membersIds
            // Example: rights for persons [3, 7] and current user 9 give [3, 7, 9], so the user
            // never suggests themselves.
            false -> membersIds + userId
        }

        if (allowInvitationSuggestions) {
            // With suggestions allowed, candidates come from the repository given the member ids
            // instead of the local query below.
            return personRepository.getMembersOfAllActiveProjects(allMembersIds).toMutableList()
        }

        // build one condition per member id
        val queryBuilder = OperatorGroup.clause()
        // Each id adds a "remoteId != id" term joined with AND, so [3, 9] selects every stored
        // Person except 3 and 9; the list is never empty because the current user is always
        // included.
        allMembersIds.forEach { id ->
            queryBuilder.and(
                Operator.op<Long>(Person_Table.remoteId.getNameAlias()).notEq(id),
            )
        }

        // members suggestions
        val persons: List<Person> =
            SQLite.select()
                .from(Person::class.java)
                .where(queryBuilder)
                .awaitList()

        return persons.toMutableList()
    }

    /**
     * Loads all project members and invitations and save in internal cache
     */
    private suspend fun loadAllProjectMemberEmails() {
        // load existing Project Member Persons
        val projectMembersPersons =
            personRepository.findProjectMembersWithRole(projectId)

        // create Set of unique emails
        existingEmails = (projectMembersPersons.mapNotNull { it.email } + projectInviteRepository.getProjectInvites(projectId).map { it.email }).toSet()
    }

    /**
     * A null projectId skips the permission check and returns every team group not already
     * pending.
     */
    private suspend fun loadGroupsForCurrentUserTeam(projectId: Long?): List<Group> {
        // get current user
        val person = personRepository.observeAll().value ?: return listOf()

        // If projectId is null, return list of all groups
        if (projectId == null) {
            // all available groups for current user in team.
            return groupRepository.getGroupsByTeam(person.teamId)!!.filterNot { group -> containsGroup(group) }
        }

        // If projectId is not null, return list of all possibles for current user for project
        // 1. groups for user team
        // 2. groups not in this project

        // project loading
        val project = projectRepository.loadById(projectId) ?: return listOf()

        // creating permission and data
        val isAdmin = getUserRole.getRoleType(projectId, person.remoteId).isType(Role.Type.ADMIN)
        // The check uses the user's team and the project's team, with the role and the project
        // status in permissionData below.
        val permission = ProjectPermission.ADD_GROUP(person.teamId, project.teamId, person.teamId)
        val permissionData =
            PermissionData(
                role = if (isAdmin) Role.Type.ADMIN else Role.Type.UNDEFINED,
                projectStatusValue = project.status_
            )
        // If the permission is denied, the user gets no group suggestions at all.
        if (!permission.isAllowed(permissionData)) return listOf()

        // all available groups for current user in team.
        val groupsFromTeam = groupRepository.getGroupsByTeam(person.teamId)!!.toMutableList()

        // all available groups for current user in project.
        val groupsInProject = groupRepository.getGroups(projectId)!!

        // filter groups to show only ones which not in current project
        // and not in already added pendingGroupRoles
        return groupsFromTeam.apply {
            // removeAll relies on Group equality to drop groups already in the project; the
            // pending-group filter then compares remoteIds.
            removeAll(groupsInProject)
        }.filterNot { group -> containsGroup(group) }
    }

    /**
     * Rebuilt in a fixed order: groups, then persons, then emails.
     */
    private fun updateMembersState() {
        membersState.value =
            pendingGroupRoles.map { (group, userType) -> InviteTarget.GroupTarget(group, userType) } +
            pendingPersonRoles.map { (person, userType) -> InviteTarget.PersonTarget(person, userType) } +
            pendingEmailRoles.map { (email, userType) -> InviteTarget.EmailTarget(email, userType) }
    }

    fun addEmailRole(roleEmailPair: EmailRolePair) {
        // Duplicates are ignored silently, with no change to membersState.
        if (containsEmail(roleEmailPair.first)) return
        pendingEmailRoles.add(roleEmailPair)
        updateMembersState()
    }

    fun addGroupRole(roleGroupPair: GroupRolePair) {
        // Groups are compared by remoteId through containsGroup.
        if (containsGroup(roleGroupPair.first)) return
        pendingGroupRoles.add(roleGroupPair)
        updateMembersState()
    }

    fun addPersonRole(roleUserPair: UserRolePair) {
        // Uses both remoteId and email matching, so the same person cannot be queued twice.
        if (isPersonAlreadyAdded(roleUserPair.first)) return
        pendingPersonRoles.add(roleUserPair)
        updateMembersState()
    }

    /**
     * Create ProjectMembership Models for each pending group
     * @return list of ProjectMembership
     */
    suspend fun createModelsForInvitingGroups(
        project: Project
    ): List<ProjectMembership> {
        val result = mutableListOf<ProjectMembership>()

        // The role is the group's own role or MEMBER when the setting is on, and always MEMBER
        // when it is off.
        pendingGroupRoles.forEach { groupRole ->
            val validRole = if (isRolesAndPermissionsEnabled()) groupRole.second ?: defaultRole else defaultRole
            val membership =
                projectMembershipRepository
                    .createEntity()
                    .apply {
                        memberType =
                            ProjectMembership.MemberType.Group
                                .value
                        memberId = groupRole.first.remoteId
                        projectID = project.remoteId
                        // Uses the Role.Type id, while invites below convert it to Long.
                        roleId = validRole.id
                    }
            result.add(membership)
        }

        return result
    }

    suspend fun createModelsForInvitingPersons(
        project: Project,
        inviteText: String
    ): List<ProjectInvite> {
        val emails = mutableListOf<ProjectInvite>()

        pendingEmailRoles.forEach { emailRole ->
            val invite =
                ProjectInvite().apply {
                    // Email invites keep their chosen role or MEMBER without consulting the
                    // RolesAndPermissions setting, unlike persons and groups.
                    this.roleId = (emailRole.second ?: defaultRole).id.toLong()
                    // Invites take projectId from the constructor, whereas group memberships use
                    // the remoteId of the passed project.
                    this.projectId = this@AddMember.projectId
                    this.email = emailRole.first
                }
            emails.add(invite)
        }

        pendingPersonRoles.forEach { personRole ->
            val user = personRole.first
            val invite =
                ProjectInvite().apply {
                    this.projectId = this@AddMember.projectId
                    this.email = user.email
                    roleId =
                        when {
                            // Branches are checked in order. With the setting off, every person is
                            // MEMBER. A requested ADMIN is granted only when the person's teamId
                            // equals the project's teamId, so an ADMIN from team 4 on a team 5
                            // project becomes MEMBER. Any other role is kept, and a null role
                            // falls back to MEMBER.
                            !isRolesAndPermissionsEnabled() -> defaultRole.id
                            personRole.second == Role.Type.ADMIN -> {
                                when (user.teamId == project.teamId) {
                                    true -> Role.Type.ADMIN.id
                                    false -> defaultRole.id
                                }
                            }

                            else -> {
                                personRole.second?.id ?: defaultRole.id
                            }
                        }.toLong()
                }
            emails.add(invite)
        }

        return emails
    }

    /**
     * Returns the mutable flow itself, so a caller writing to it bypasses the duplicate checks in
     * the add methods.
     */
    fun getMembersState(): MutableStateFlow<List<InviteTarget>> = membersState

    /**
     * Check the email for a presence in existed members and pending emails/persons
     * @param email to check
     */
    fun containsEmail(email: String): Boolean =
        when {
            // Holds members and invites loaded by loadAllProjectMemberEmails; it is empty until
            // the suggestions flow has been collected.
            email in existingEmails -> true
            pendingEmailRoles.any { (pendingEmail) -> pendingEmail == email } -> true
            pendingPersonRoles.any { (pendingPersonEmail) -> pendingPersonEmail.email == email } -> true
            else -> false
        }
}
