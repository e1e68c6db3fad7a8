/*
 * Works out which locally stored projects the current user may perform member actions in, and
 * removes a person's project right, which may also drop the project from the local store and the
 * dashboard. Both finders use the same five-step filter. A project passes when it has no enabled
 * roles-and-permissions setting, when the user's project right has an admin or member role, or
 * when a group or team the user is active in holds an admin or member membership. Each step moves
 * passing projects from a working list into the result, and later steps query only what is left.
 * toRemoteIds turns either finder's result into plain remote ids.
 */
package com.quadaro.shared.util

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Group_Table
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectMembership
import com.quadaro.shared.model.ProjectMembership_Table
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.ProjectRight_Table
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.ProjectSetting_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Role_Table
import com.quadaro.shared.model.Team
import com.quadaro.shared.model.Team_Table
import com.quadaro.shared.model.extensions.isCommenterOrReadOnly
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.extensions.awaitList
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProjectUtil {
    /**
     * The ids follow the order in which projects were accepted: first those without the setting,
     * then those accepted by project right, then by group, then by team.
     */
    suspend fun getProjectIdsForAdminMemberActionsSuspend(): List<Long> = toRemoteIds(findProjectsForAdminMemberActions())

    /**
     * Blocking counterpart for Java callers: every query inside runs on the calling thread.
     */
    @JvmStatic
    fun getProjectIdsForAdminMemberActions(): List<Long> = toRemoteIds(getAdminMemberProjects())

    /**
     * Runs its database work on the IO dispatcher and reports on the main dispatcher. The person's
     * right is always removed when it exists. The project and its dashboard entry go only when
     * existsForUser passes for that person and the current user has no team or group link to the
     * project.
     */
    suspend fun removeMemberFromProject(
        person: Person,
        project: Project,
        callback: (Boolean) -> Unit,
    ) = withContext(Dispatchers.IO) {
        // Stays false unless the local deletion below runs, and it is the only value handed to the
        // callback.
        var projectDeleted = false

        // Delete the ProjectRight for user
        val right =
            SQLite.select()
                .from(ProjectRight::class.java)
                .where(ProjectRight_Table.projectID_remoteId.eq(project.remoteId))
                .and(ProjectRight_Table.personID_remoteId.eq(person.remoteId))
                .querySingle()

        // A missing right is not an error: nothing is deleted and the method still goes on to the
        // dashboard check.
        right?.delete()

        // Remove project from Dashboard if necessary
        if (PersonRepository.getInstance().existsForUser(person.remoteId)) {
            // With no current user id, -1 is passed to the membership check in its place.
            val currentPerson = PersonRepository.getInstance().currentUserId() ?: -1L
            // A team or group member keeps the project locally even after losing the direct right,
            // so only users with no such link have it removed.
            val belongsToTeamOrGroup =
                Project.isTeamOrGroupMember(
                    currentPerson,
                    project.remoteId,
                    null,
                )

            if (!belongsToTeamOrGroup) {
                // Remove from Dashboard
                val deletedOrderModel =
                    DashboardOrderRepository.getRepository().getOrderByItem(
                        project.remoteId,
                        DashboardOrder.DashboardOrderType.Project,
                    )
                // The dashboard entry may be absent, in which case only the project row is
                // deleted.
                deletedOrderModel?.deleteWithoutChangeEntry(true)
                // Delete the deleted project
                project.deleteWithoutChangeEntry()
                // Set only after both deletions have been issued, so a true callback means the
                // project is gone locally.
                projectDeleted = true
            }
        }

        // The callback runs on the main dispatcher. Because withContext suspends, the method does
        // not return until the callback has finished.
        withContext(Dispatchers.Main) {
            callback(projectDeleted)
        }
    }

    /**
     * Fetch all the projects in which the user can perform member actions.
     */
    private suspend fun findProjectsForAdminMemberActions(): List<Project> {
        // Without a current user the result is empty, so callers get no ids rather than every
        // project.
        val currentUserId = PersonRepository.getInstance().currentUserId() ?: return emptyList()
        // Every local project is loaded. leftoverProjects below is the same list object, not a
        // copy, so each removal from it also shrinks allProjects.
        val allProjects: MutableList<Project> = SQLite.select().from(Project::class.java).queryList()

        // 1. select all projects with Roles & Permission enabled
        // 2. if based on 1. the user is project(team,group)Admin/Member OK else remove the project
        // 3. select all "leftoverProjects" where user has a projectRight = Admin/Member if yes its OK
        // 4. select all "leftoverProjects" where user is Admin/Member of a Group (chars are coming !)
        // 5. select all "leftoverProjects" where user is Admin/Member of a Team (chars are coming !)

        val leftoverProjects = allProjects // All remaining Projects w/o admin-rights

        // 1. select all projects with Roles & Permission enabled
        val rolesRemIds =
            SQLite.select()
                .from(ProjectSetting::class.java)
                .where(ProjectSetting_Table.name.eq(ProjectSetting.Name.RolesAndPermissions.toString()))
                .and(ProjectSetting_Table.value.eq("true"))
                .awaitList()

        // If no project has the setting enabled, no filtering happens. For example, with three
        // projects and no setting rows, all three are returned.
        if (rolesRemIds.isEmpty()) {
            return allProjects
        } else {
            // Sized to the full project count, since at most every project can end up here.
            val projectList: MutableList<Project> = ArrayList(allProjects.size) // All Projects where admin-rights exist

            // 2. if based on 1. the user is project(team,group)Admin/Member OK else remove the project
            val settingsIterator = leftoverProjects.listIterator()
            // Example: with projects 1, 2 and 3 and the setting true only for 2, projects 1 and 3
            // move into projectList, and only 2 stays for the right, group and team checks.
            outer@ while (settingsIterator.hasNext()) {
                val project = settingsIterator.next()
                for (i in rolesRemIds.indices) {
                    // Compares the setting's projectID with the project's remoteId. One matching
                    // setting is enough to keep the project under review.
                    if (rolesRemIds[i].projectID == project.remoteId) {
                        continue@outer
                    }
                }
                // Removing through the iterator is what lets the list shrink while it is being
                // walked.
                settingsIterator.remove()
                projectList.add(project)
            }

            // 3. select all "leftoverProjects" where user has a projectRight = Admin/Member if yes its OK
            val userRights =
                SQLite.select()
                    .from(ProjectRight::class.java)
                    .where(ProjectRight_Table.projectID_remoteId.`in`(toRemoteIds(leftoverProjects)))
                    .and(ProjectRight_Table.personID_remoteId.eq(currentUserId))
                    .awaitList()

            // The rights come only from projects still under review and belong only to the current
            // user.
            if (userRights.isNotEmpty()) {
                val rightsIterator = leftoverProjects.listIterator()
                while (rightsIterator.hasNext()) {
                    val item = rightsIterator.next()
                    for (i in userRights.indices) {
                        val right = userRights[i]
                        if (right.projectId == item.remoteId) {
                            // One role lookup per matching right. If the role is not found, the
                            // break below ends the scan for this project and leaves it for the
                            // group and team steps.
                            val role = SQLite.select().from(Role::class.java).where(Role_Table.remoteId.eq(right.roleId)).querySingle()
                            // An admin or member role accepts the project. A commenter or
                            // read-only role removes it without adding it, so the group and team
                            // steps never see it again.
                            if (role != null) {
                                if (role.isType(Role.Type.ADMIN, Role.Type.MEMBER)) {
                                    rightsIterator.remove()
                                    projectList += item
                                } else if (role.type.isCommenterOrReadOnly()) { // Remove Commenter Roles from wanted Projects
                                    rightsIterator.remove()
                                } else {
                                    // Any other role: keep looking at the remaining rights of this project
                                    continue
                                }
                            }
                            // Reached after an accept, a drop or a missing role. Only unrecognised
                            // role types skip it and move on to the project's next right.
                            break
                        }
                    }
                }
            }

            // Returns early once every project has been decided, which also avoids running a group
            // query on an empty id list.
            if (leftoverProjects.size == 0) {
                return projectList
            }

            // 4. select all "leftoverProjects" where user is Admin/Member of a Group (chars are coming !)

            SQLite.select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                .distinct()
                .from(Project::class.java).`as`("P")
                .innerJoin(Group::class.java).`as`("G")
                .on(
                    ProjectMembership_Table.memberType.withTable(NameAlias.of("PMS")).eq(ProjectMembership.MemberType.Group.value),
                    ProjectMembership_Table.memberId.withTable(NameAlias.of("PMS")).eq(Group_Table.remoteId.withTable(NameAlias.of("G"))),
                )
                .innerJoin(ProjectMembership::class.java).`as`("PMS")
                .on(
                    Project_Table.remoteId.withTable(NameAlias.of("P")).eq(ProjectMembership_Table.projectID_remoteId.withTable(NameAlias.of("PMS"))),
                )
                .leftOuterJoin(Role::class.java).`as`("R")
                .on(
                    Role_Table.remoteId.withTable(NameAlias.of("R")).eq(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS"))),
                )
                .where(Project_Table.remoteId.withTable(NameAlias.of("P")).`in`(toRemoteIds(leftoverProjects)))
                .and(Group_Table.activePersons.invertProperty().withTable(NameAlias.of("G")).like("%$currentUserId%"))
                .and(
                    OperatorGroup.clause()
                        .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.ADMIN.typeName))
                        .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.MEMBER.typeName)),
                )
                .awaitList()
                .let { rows ->

                    if (rows.isNotEmpty()) {
                        // The rows are the distinct leftover projects with a group membership
                        // whose group's activePersons text contains the user id and whose role is
                        // named admin or member. The role is joined left outer, so a membership
                        // without a role fails the name test. The match is a substring pattern,
                        // for example %42% for user 42.
                        val groupIterator = leftoverProjects.listIterator()
                        while (groupIterator.hasNext()) {
                            val item = groupIterator.next()
                            for (i in rows.indices) {
                                // Matched by remoteId rather than by object identity, since the
                                // rows come from a separate query.
                                if (item.remoteId == rows[i].remoteId) {
                                    projectList += item
                                    groupIterator.remove()
                                    break
                                }
                            }
                        }
                    }

                    // let is inline, so this return leaves the whole function, not just the
                    // lambda.
                    if (leftoverProjects.size == 0) {
                        return projectList
                    }

                    // 5. select all "leftoverProjects" where user is Admin/Member of a Team (chars are coming !)

                    SQLite.select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                        .from(Project::class.java).`as`("P")
                        .innerJoin(Team::class.java).`as`("T")
                        .on(
                            ProjectMembership_Table.memberType.withTable(NameAlias.of("PMS")).eq(ProjectMembership.MemberType.Team.value),
                            ProjectMembership_Table.memberId.withTable(NameAlias.of("PMS")).eq(Team_Table.remoteId.withTable(NameAlias.of("T"))),
                        )
                        .innerJoin(ProjectMembership::class.java).`as`("PMS")
                        .on(
                            Project_Table.remoteId.withTable(NameAlias.of("P")).eq(ProjectMembership_Table.projectID_remoteId.withTable(NameAlias.of("PMS"))),
                        )
                        .leftOuterJoin(Role::class.java).`as`("R")
                        .on(
                            Role_Table.remoteId.withTable(NameAlias.of("R")).eq(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS"))),
                        )
                        .where(Project_Table.remoteId.withTable(NameAlias.of("P")).`in`(toRemoteIds(leftoverProjects)))
                        .and(Team_Table.activePersons.invertProperty().withTable(NameAlias.of("T")).like("%$currentUserId%"))
                        .and(
                            OperatorGroup.clause()
                                .or(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS")).isNull())
                                .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.ADMIN.typeName))
                                .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.MEMBER.typeName)),
                        )
                        .awaitList()
                        .let { rows2 ->
                            if (rows2.isNotEmpty()) {
                                // The team condition also passes a team membership that carries
                                // no role. The group step, by contrast, requires an admin or
                                // member role name.
                                val teamIterator = leftoverProjects.listIterator()
                                // The team query has no distinct, so one project can appear in
                                // several rows. The break after the first match keeps it from
                                // being added twice.
                                while (teamIterator.hasNext()) {
                                    val item = teamIterator.next()
                                    for (i in rows2.indices) {
                                        if (item.remoteId == rows2[i].remoteId) {
                                            projectList += item
                                            teamIterator.remove()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                }

            // Projects still in leftoverProjects have the setting enabled and no qualifying right,
            // group or team, so they are left out.
            return projectList
        }
    }

    /**
     * Fetch all the projects in which the user can perform member actions.
     */
    @JvmStatic
    private fun getAdminMemberProjects(): List<Project> {
        // Same five steps as the suspend finder, but every query here runs blocking with queryList
        // or querySingle.
        val currentUserId = PersonRepository.getInstance().currentUserId() ?: return emptyList()
        // As above, leftoverProjects will be this same list object, so every later removal also
        // shrinks allProjects.
        val allProjects: MutableList<Project> = SQLite.select().from(Project::class.java).queryList()

        // 1. select all projects with Roles & Permission enabled
        // 2. if based on 1. the user is project(team,group)Admin/Member OK else remove the project
        // 3. select all "leftoverProjects" where user has a projectRight = Admin/Member if yes its OK
        // 4. select all "leftoverProjects" where user is Admin/Member of a Group (chars are coming !)
        // 5. select all "leftoverProjects" where user is Admin/Member of a Team (chars are coming !)

        val leftoverProjects = allProjects // All remaining Projects w/o admin-rights

        // 1. select all projects with Roles & Permission enabled
        val rolesRemIds =
            SQLite.select()
                .from(ProjectSetting::class.java)
                .where(ProjectSetting_Table.name.eq(ProjectSetting.Name.RolesAndPermissions.toString()))
                .and(ProjectSetting_Table.value.eq("true"))
                .queryList()

        // With no project having the setting enabled, all projects are returned unfiltered.
        if (rolesRemIds.size == 0) {
            return allProjects
        } else {
            // Sized to the full count, since every project could qualify.
            val projectList: MutableList<Project> = ArrayList(allProjects.size) // All Projects where admin-rights exist

            // 2. if based on 1. the user is project(team,group)Admin/Member OK else remove the project
            val settingsIterator = leftoverProjects.listIterator()
            // Projects without an enabled setting move straight into the result. Only those with
            // the setting stay for the checks below.
            outer@ while (settingsIterator.hasNext()) {
                val project = settingsIterator.next()
                for (i in rolesRemIds.indices) {
                    if (rolesRemIds[i].projectID == project.remoteId) {
                        continue@outer
                    }
                }
                settingsIterator.remove()
                projectList.add(project)
            }

            // 3. select all "leftoverProjects" where user has a projectRight = Admin/Member if yes its OK
            val userRights =
                SQLite.select()
                    .from(ProjectRight::class.java)
                    .where(ProjectRight_Table.projectID_remoteId.`in`(toRemoteIds(leftoverProjects)))
                    .and(ProjectRight_Table.personID_remoteId.eq(currentUserId))
                    .queryList()

            // The rights come only from leftover projects and belong only to the current user.
            if (userRights.size > 0) {
                val rightsIterator = leftoverProjects.listIterator()
                while (rightsIterator.hasNext()) {
                    val item = rightsIterator.next()
                    for (i in userRights.indices) {
                        val right = userRights[i]
                        if (right.projectId == item.remoteId) {
                            // The elvis break ends this project's scan when the role is not found,
                            // leaving the project for the group and team steps, as the null check
                            // in the suspend finder does.
                            val role = SQLite.select().from(Role::class.java).where(Role_Table.remoteId.eq(right.roleId)).querySingle()
                                ?: break
                            // An accepted project is removed from review and added, and the break
                            // stops further rights from being read for it.
                            if (role.isType(Role.Type.ADMIN, Role.Type.MEMBER)) {
                                rightsIterator.remove()
                                projectList += item
                                break
                            }
                            // Commenter and read-only roles remove the project without adding it.
                            // Any other role type falls through to the project's next right.
                            if (role.type.isCommenterOrReadOnly()) { // Remove Commenter Roles from wanted Projects
                                rightsIterator.remove()
                                break
                            }
                        }
                    }
                }
            }

            // Stops before the group query when nothing is left to decide.
            if (leftoverProjects.size == 0) {
                return projectList
            }

            // 4. select all "leftoverProjects" where user is Admin/Member of a Group (chars are coming !)

            SQLite.select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                .distinct()
                .from(Project::class.java).`as`("P")
                .innerJoin(Group::class.java).`as`("G")
                .on(
                    ProjectMembership_Table.memberType.withTable(NameAlias.of("PMS")).eq(ProjectMembership.MemberType.Group.value),
                    ProjectMembership_Table.memberId.withTable(NameAlias.of("PMS")).eq(Group_Table.remoteId.withTable(NameAlias.of("G"))),
                )
                .innerJoin(ProjectMembership::class.java).`as`("PMS")
                .on(
                    Project_Table.remoteId.withTable(NameAlias.of("P")).eq(ProjectMembership_Table.projectID_remoteId.withTable(NameAlias.of("PMS"))),
                )
                .leftOuterJoin(Role::class.java).`as`("R")
                .on(
                    Role_Table.remoteId.withTable(NameAlias.of("R")).eq(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS"))),
                )
                .where(Project_Table.remoteId.withTable(NameAlias.of("P")).`in`(toRemoteIds(leftoverProjects)))
                .and(Group_Table.activePersons.invertProperty().withTable(NameAlias.of("G")).like("%$currentUserId%"))
                .and(
                    OperatorGroup.clause()
                        .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.ADMIN.typeName))
                        .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.MEMBER.typeName)),
                )
                .queryList().let { rows ->

                    if (rows.size > 0) {
                        // The query above yields distinct leftover projects that have a group
                        // containing the user id in activePersons, with a role named admin or
                        // member. These are moved into the result here.
                        val groupIterator = leftoverProjects.listIterator()
                        while (groupIterator.hasNext()) {
                            val item = groupIterator.next()
                            for (i in rows.indices) {
                                if (item.remoteId == rows[i].remoteId) {
                                    projectList += item
                                    groupIterator.remove()
                                    break
                                }
                            }
                        }
                    }

                    // A non-local return through the inline let, which ends the function with what
                    // has been accepted so far.
                    if (leftoverProjects.size == 0) {
                        return projectList
                    }

                    // 5. select all "leftoverProjects" where user is Admin/Member of a Team (chars are coming !)

                    SQLite.select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build()))
                        .from(Project::class.java).`as`("P")
                        .innerJoin(Team::class.java).`as`("T")
                        .on(
                            ProjectMembership_Table.memberType.withTable(NameAlias.of("PMS")).eq(ProjectMembership.MemberType.Team.value),
                            ProjectMembership_Table.memberId.withTable(NameAlias.of("PMS")).eq(Team_Table.remoteId.withTable(NameAlias.of("T"))),
                        )
                        .innerJoin(ProjectMembership::class.java).`as`("PMS")
                        .on(
                            Project_Table.remoteId.withTable(NameAlias.of("P")).eq(ProjectMembership_Table.projectID_remoteId.withTable(NameAlias.of("PMS"))),
                        )
                        .leftOuterJoin(Role::class.java).`as`("R")
                        .on(
                            Role_Table.remoteId.withTable(NameAlias.of("R")).eq(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS"))),
                        )
                        .where(Project_Table.remoteId.withTable(NameAlias.of("P")).`in`(toRemoteIds(leftoverProjects)))
                        .and(Team_Table.activePersons.invertProperty().withTable(NameAlias.of("T")).like("%$currentUserId%"))
                        .and(
                            OperatorGroup.clause()
                                .or(ProjectMembership_Table.roleId_remoteId.withTable(NameAlias.of("PMS")).isNull())
                                .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.ADMIN.typeName))
                                .or(Role_Table.name.withTable(NameAlias.of("R")).eq(Role.Type.MEMBER.typeName)),
                        )
                        .queryList().let { rows ->
                            if (rows.size > 0) {
                                // Team matches also include memberships that have no role id, not
                                // just admin or member names.
                                val teamIterator = leftoverProjects.listIterator()
                                // Rows may repeat a project because the team query has no
                                // distinct. Breaking on the first match adds each project at most
                                // once.
                                while (teamIterator.hasNext()) {
                                    val item = teamIterator.next()
                                    for (i in rows.indices) {
                                        if (item.remoteId == rows[i].remoteId) {
                                            projectList += item
                                            teamIterator.remove()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                }

            // Any project still under review here is left out of the result.
            return projectList
        }
    }

    /**
     * A null list gives an empty list. Otherwise the ids keep list order, in an ArrayList presized
     * to the input. A List<Project> is accepted here because List is covariant.
     */
    @JvmStatic
    fun toRemoteIds(modelList: List<BaseMeisterModel>?): List<Long> =
        modelList?.mapTo(ArrayList(modelList.size)) { it.remoteId } ?: emptyList()
}
