package com.quadaro.meistertask.features.projectlist.usecase

import com.quadaro.meisterkit.utils.CrashReporter
import com.quadaro.meistertask.AppResources
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimit
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.repository.DatabaseProvider
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectGroupRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import projectlistmodel.ProjectListItem
import projectlistmodel.ProjectListItemBuilder
import projectlistmodel.ProjectListItemFactory
import projectlistmodel.ProjectListSection
import app.resources.ResourceProvider

/**
 * This class retrieves project list data from database, lists the project list builders
 * and converts them into the list of project list items using factory.
 * The created list items are returned in a list of ProjectListItems.
 */
class GetProjectListDataFromDb(
    private val basicUserProjectLimit: GetBasicUserProjectLimit = GetBasicUserProjectLimit(
        MeistertaskLoginManager,
        DatabaseProvider.instance()
    ),
    private val projectRepo: ProjectRepository = ProjectRepository.instance,
    private val projectGroupRepo: ProjectGroupRepository = ProjectGroupRepositoryImpl(),
    private val projectImageRepo: ProjectImageRepository = ProjectImageRepositoryImpl()
) : ProjectListDataSource {

    /*
        This function retrieves project list data from database,
        lists the project list builders and converts them into
        the list of project list items using factory.
        The created list items are returned in a list of ProjectListItems.
     */
    override suspend fun loadProjectListData(
        resourceProvider: ResourceProvider,
        isFromTaskDetail: Boolean
    ): List<ProjectListItem> {
        var ungroupedProjectListItems = mutableListOf<ProjectListItem.ProjectListRow>()
        // Evaluated once per load, so the separator decision is the same for the whole list; the
        // per-project restriction is still checked separately for each project.
        val userOwnedProjectLimitExceeded = basicUserProjectLimit.isProjectLimitExceeded()
        val newProjectListData = mutableListOf<ProjectListItem>()
        val projectGroups = projectGroupRepo.getAll()
        // show the separator when the user has exceeded the project limit
        if (userOwnedProjectLimitExceeded && !isFromTaskDetail) {
            // The separator is always the first item, ahead of every group, and is never shown
            // when opening from task detail.
            newProjectListData.add(ProjectListItem.ProjectListSeparator)
        }
        for (projectGroup in projectGroups) {
            // ignore and record any model with null values
            if (projectGroup.name == null) {
                // The group is logged and skipped together with all of its projects, so neither a
                // header nor any of its rows appears in the list.
                CrashReporter.logException(IllegalStateException("Group name is null $projectGroup"))
                continue
            }
            // This must happen before the expanded check below, so when opening from task detail
            // every kept group is followed by its project rows.
            if (isFromTaskDetail) {
                // if opening from task detail page, expand all the groups that will be displayed
                projectGroup.expanded = true
            }

            // get the list of projects in this group
            val projectsForGroup = ProjectRepository.instance.getProjectsForGroup(projectGroup.remoteId, isFromTaskDetail)

            // collect a builder for each project of this group
            val listForProjects = mutableListOf<ProjectListItemBuilder>()
            // This pass builds the rows for the group header's builder list without icons; the
            // expanded pass below builds separate rows with icons for display.
            for (project in projectsForGroup) {
                // ignore and record any null values
                if (project.name == null) {
                    CrashReporter.logException(IllegalStateException("Project name is null $project"))
                    continue
                }
                // check whether the project is restricted by the basic user project limit
                val userAddedProjectToExceededProjectLimit = basicUserProjectLimit.isProjectRestricted(project.remoteId)

                // create a new item for each project using ProjectListItemFactory
                val item = ProjectListItemFactory.createProjectRow(
                    project,
                    projectGroup.remoteId,
                    null,
                    userAddedProjectToExceededProjectLimit
                ).builder

                // add the item to listForProjects
                if (item != null) {
                    // Only projects whose row yields a non-null builder are passed to the group
                    // header.
                    listForProjects.add(item)
                }
            }

            // create a new group list item with the new group item model and add it to the list newProjectListData
            val newGroupItem = ProjectListItemFactory.createGroupItem(projectGroup, listForProjects)
            // The header is added even when the group has no projects, so an empty group still
            // appears.
            newProjectListData.add(newGroupItem)

            // if the group is expanded, also add all project items to newProjectListData
            if (projectGroup.expanded) {
                // for each project, get the image, convert it to an icon,
                // and add a project list item to the newProjectListData
                for (project in projectsForGroup) {
                    // ignore and record any null values
                    if (project.name == null) {
                        CrashReporter.logException(IllegalStateException("Project name is null $project"))
                        continue
                    }
                    val projectImage = projectImageRepo.getImage(project.remoteId)
                    val projectImageIcon = if (projectImage != null) toIcon(projectImage) else null

                    // lock the project if it is restricted by the basic user project limit
                    val projectLocked = basicUserProjectLimit.isProjectRestricted(project.remoteId)
                    // The icon is null when the project has no stored image.
                    val projectListItem = ProjectListItemFactory.createProjectRow(
                        project,
                        projectGroup.remoteId,
                        projectImageIcon,
                        projectLocked
                    )
                    newProjectListData.add(projectListItem)
                }
            }
        }

        // check for projects that are not part of a group, get the image, convert it to an icon,
        // and add a project list item to newProjectListData

        val ungroupedProjects = projectRepo.getUngroupedProjects(isFromTaskDetail)
        for (project in ungroupedProjects) {
            // ignore and record any null values
            if (project.name == null) {
                CrashReporter.logException(IllegalStateException("Project name is null $project"))
                continue
            }
            val projectImage = projectImageRepo.getImage(project.remoteId)
            val projectImageIcon = if (projectImage != null) toIcon(projectImage) else null
            // The ungrouped rows and the ungrouped section header below share this group id, so
            // the two values have to match.
            val groupId = -2222L // Ungrouped Projects
            val projectLocked = basicUserProjectLimit.isProjectRestricted(project.remoteId)
            val projectListItem = ProjectListItemFactory.createProjectRow(
                project,
                groupId,
                projectImageIcon,
                projectLocked
            )
            ungroupedProjectListItems.add(projectListItem)
        }

        // The ungrouped section is added only when at least one project with a name remains, and
        // it always comes after all groups.
        if (ungroupedProjectListItems.isNotEmpty()) {
            val ungroupedGroupList = ProjectListSection(
                -2222L,
                resourceProvider.getString(AppResources.ungroupedProjectsTitle),
                true,
                ungroupedProjectListItems.map { it.builder }.toMutableList()
            )
            val ungroupedItem = ProjectListItem.ProjectGroupListItem(ungroupedGroupList)

            // add ungroupedProjects list to newProjectListData
            newProjectListData.add(ungroupedItem)
            // The rows follow their header, the same layout used for expanded groups.
            newProjectListData.addAll(ungroupedProjectListItems)
        }
        // if list of projects is empty, add a EmptyProjectListItem object
        if (newProjectListData.isEmpty()) {
            // This is reached only when there is no separator, no group with a name and no
            // ungrouped row, so an empty list is never returned.
            newProjectListData.add(ProjectListItem.EmptyProjectListItem)
        }
        return newProjectListData
    }
}
