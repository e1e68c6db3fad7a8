/*
 * Builds the flat row list for the project list screen: an optional limit nagger row, then for
 * each named project group a header row followed by its project rows when the group is expanded,
 * then a synthetic group for projects without a group, and a spacer when nothing else was added.
 * Which rows appear depends on the Source passed in. Rows for grouped projects are memoized in
 * projectCache for one build, so a group's header and its expanded rows share the same items. The
 * cache size at the end is returned as the count of active projects.
 */
package com.quadaro.meistertask.home.projects.usecase

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.projects.ui.ProjectListViewModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.usecase.BasicUserProjectLimit
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.meisterkit.utils.ErrorReporter
import javax.inject.Inject
import projectlist.ProjectGroup2
import projectlist.ProjectItemFactory
import projectlist.ProjectListItem
import projectlist.ProjectListItem.ProjectGroupItem
import projectlist.ProjectListItem.ProjectItem
import projectlist.ProjectListItem.ProjectLimitNaggerItem
import projectlist.ProjectListItem.SpacerItem
import app.resources.ResourceProvider

// Id of the synthetic group that holds the projects without a group
private const val UNGROUPED_PROJECTS_GROUP_ID = -2222L

class GetProjectListDataUseCase @Inject constructor(
    private val getBasicUserProjectLimit: BasicUserProjectLimit,
    private val projectRepo: ProjectRepository,
    private val projectGroupRepo: ProjectGroupRepository,
    private val projectImageRepo: ProjectImageRepository,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Keyed by project remoteId and cleared at the start of each build, so thumbnails and
     * restriction flags are reloaded every time. Its final size becomes countOfActiveProjects, and
     * ungrouped projects never enter it.
     */
    private val projectCache = mutableMapOf<Long, ProjectItem>()

    /**
     * Returns the cached row or creates it once, loading the thumbnail (null when the repository
     * has none) and the restriction flag. On a cache hit the group argument is ignored, so a
     * project keeps the group id of its first row.
     */
    private suspend fun getOrPutProject(project: Project, group: ProjectGroup): ProjectItem {
        val remoteId = project.remoteId
        return projectCache[remoteId] ?: run {
            val thumbnail = projectImageRepo.loadByProject(remoteId)
                ?.toIcon(DrawableIds.projectPlaceholder)
            ProjectItemFactory.createProjectItem(project, group.remoteId, thumbnail, getBasicUserProjectLimit.isProjectRestricted(project)).also {
                projectCache[remoteId] = it
            }
        }
    }

    data class ProjectListData(
        val items: List<ProjectListItem>,
        val countOfActiveProjects: Int
    )

    suspend fun buildProjectListData(source: ProjectListViewModel.Source): ProjectListData {
        projectCache.clear()
        val projectItems = mutableListOf<ProjectListItem>()

        /**
         * Task detail never shows the nagger, even for basic users.
         */
        if (getBasicUserProjectLimit.isBasicUser() && source != ProjectListViewModel.Source.TaskDetail) {
            projectItems.add(ProjectLimitNaggerItem)
        }

        for (group in projectGroupRepo.findAll()) {
            // A group without a name is reported and left out along with all of its projects.
            if (group.name == null) {
                ErrorReporter.report(IllegalStateException("Group name is null $group"))
                continue
            }
            if (source == ProjectListViewModel.Source.TaskDetail) {
                // Forces every group open in task detail so that all its projects are listed as
                // rows. This mutates the group object returned by the repository.
                group.expanded = true
            }
            val projects = projectRepo.findProjectsForProjectGroup(group.remoteId, source.considerWritePermissions)

            // In home task creation, empty groups are skipped and only active headers are shown.
            if (source == ProjectListViewModel.Source.HomeTaskCreation && projects.isEmpty()) {
                continue
            }

            val headerActive = source == ProjectListViewModel.Source.HomeTaskCreation
            projectItems.add(ProjectItemFactory.createProjectGroupItem(
                group,
                projects.mapNotNull { project ->
                    if (project.name == null) {
                        ErrorReporter.report(IllegalStateException("Project name is null $project"))
                        return@mapNotNull null
                    }
                    // Building the header's project list fills the cache, so the expanded rows
                    // below reuse these same items.
                    getOrPutProject(project, group).project
                },
                headerActive
            ))
            // Home task creation shows headers only, and collapsed groups show just their header.
            if (group.expanded && source != ProjectListViewModel.Source.HomeTaskCreation) {
                projectItems.addAll(projects.mapNotNull { project ->
                    if (project.name == null) {
                        ErrorReporter.report(IllegalStateException("Project name is null $project"))
                        return@mapNotNull null
                    }
                    getOrPutProject(project, group)
                })
            }
        }

        val ungroupedProjects = projectRepo.findProjectsWithoutProjectGroup(source.considerWritePermissions)
            .mapNotNull { project ->
                if (project.name == null) {
                    ErrorReporter.report(IllegalStateException("Project name is null $project"))
                    return@mapNotNull null
                }
                // Ungrouped projects bypass the cache, so they are not counted in
                // countOfActiveProjects.
                ProjectItemFactory.createProjectItem(project, UNGROUPED_PROJECTS_GROUP_ID,
                    projectImageRepo.loadByProject(project.remoteId)?.toIcon(DrawableIds.projectPlaceholder),
                    getBasicUserProjectLimit.isProjectRestricted(project))
            }
        if (ungroupedProjects.isNotEmpty()) {
            val headerTitle = resourceProvider.getString(HomeStrings.ungroupedProjectsTitle)
                .let {
                    if (source == ProjectListViewModel.Source.HomeTaskCreation) {
                        it.uppercase()
                    } else {
                        it
                    }
                }
            // The synthetic group is always expanded.
            val group = ProjectGroup2(UNGROUPED_PROJECTS_GROUP_ID, headerTitle, true, ungroupedProjects.map { it.project })
            projectItems.add(ProjectGroupItem(group))
            if (source != ProjectListViewModel.Source.HomeTaskCreation) {
                projectItems.addAll(ungroupedProjects)
            }
        }

        // Nothing to show: add a spacer item so the list is never empty
        if (projectItems.isEmpty()) {
            projectItems.add(SpacerItem)
        }

        /**
         * Example: groups with 3 and 2 named projects plus 4 ungrouped projects give a count of 5.
         */
        return ProjectListData(projectItems, projectCache.size)
    }
}
