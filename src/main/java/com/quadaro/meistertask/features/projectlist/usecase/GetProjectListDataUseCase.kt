/*
 * Builds the flat list of rows for the project list screen. It asks the basic-user limit use case
 * for the user's status and each project's restriction, reads groups, projects and images from the
 * repositories, and appends rows in display order. That order is an optional EmptyItem, then each
 * group row followed by its project rows when expanded, then a group row for ungrouped projects
 * followed by their rows. Groups and projects with a null name are reported and dropped, and the
 * call carries on.
 */
package com.quadaro.meistertask.features.projectlist.usecase

import com.quadaro.meisterkit.utils.ErrorReporter.report
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import javax.inject.Inject
import com.quadaro.meistertask.features.projectlist.model.ListItemEntity
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import com.quadaro.meistertask.features.projectlist.model.createGroupItem
import com.quadaro.meistertask.features.projectlist.model.createProjectItem
import app.resources.ResourceProvider

class GetProjectListDataUseCase @Inject constructor(
    private val getBasicUserProjectLimit: GetBasicUserProjectLimitUseCase,
    private val projectRepo: ProjectRepository,
    private val projectGroupRepo: ProjectGroupRepository,
    private val projectImageRepo: ProjectImageRepository
) {

    suspend operator fun invoke(
        resourceProvider: ResourceProvider,
        isFromTaskDetail: Boolean
    ): List<ProjectListItem> {
        // EmptyItem leads the list only for basic users outside task detail; then the list is
        // never empty, so the SeparatorItem fallback below cannot fire.
        val isBasicUser = getBasicUserProjectLimit.isBasicUser()
        val projectList = mutableListOf<ProjectListItem>()
        if (isBasicUser) {
            if (!isFromTaskDetail) {
                projectList.add(ProjectListItem.EmptyItem)
            }
        }

        projectGroupRepo.findAll().forEach { group ->

            val groupName = group.name
            // A nameless group is reported and skipped, and none of its projects are listed.
            if (groupName == null) {
                report(IllegalStateException("Group name is null $group"))
                return@forEach
            }

            // From task detail every group is forced open by setting the flag on the returned
            // group object, so all its project rows get listed.
            if (isFromTaskDetail) {
                group.expanded = true
            }

            val groupProjects = projectRepo.findProjectsForProjectGroup(group.remoteId, isFromTaskDetail)
            // The group row embeds view entities of its projects with no image; only the expanded
            // rows below load images.
            projectList.add(
                group.createGroupItem(groupProjects.mapNotNull {
                    val name = it.name
                    if (name == null) {
                        report(IllegalStateException("Project name is null $it"))
                        return@mapNotNull null
                    }
                    createProjectItem(
                        it,
                        group.remoteId,
                        image = null,
                        restricted = getBasicUserProjectLimit.isRestrictedProject(it)
                    ).toViewEntity()
                })
            )

            // If the group is expanded add all projects for the item
            if (group.expanded) {
                // Names are checked again here, so a nameless project in an expanded group is
                // reported twice. Example: three projects, one nameless, give a group row with two
                // children, then two project rows.
                groupProjects.forEach {
                    val name = it.name
                    if (name == null) {
                        report(IllegalStateException("Project name is null $it"))
                        return@forEach
                    }

                    val image = projectImageRepo.loadByProject(it.remoteId)
                    projectList.add(
                        createProjectItem(
                            it,
                            group.remoteId,
                            image = image?.toIcon(),
                            restricted = getBasicUserProjectLimit.isRestrictedProject(it)
                        )
                    )
                }
            }
        }

        // Handle projects without group
        val ungroupedProjects = projectRepo.findProjectsWithoutProjectGroup(isFromTaskDetail)
            .mapNotNull {
                val name = it.name
                if (name == null) {
                    report(IllegalStateException("Project name is null $it"))
                    return@mapNotNull null
                }

                val image = projectImageRepo.loadByProject(it.remoteId)
                // The -2222 group id here matches the id of the group row built below.
                createProjectItem(
                    it,
                    -2222L,
                    image = image?.toIcon(),
                    restricted = getBasicUserProjectLimit.isRestrictedProject(it)
                )
            }
        // The group row and its project rows are added only when at least one ungrouped project
        // survived the name check.
        if (ungroupedProjects.isNotEmpty()) {
            val itemList = ListItemEntity(
                -2222,
                resourceProvider.getString(ResourceIds.projectsWithoutGroup),
                true,
                ungroupedProjects.map { it.toViewEntity() }
            )
            projectList.add(ProjectListItem.GroupItem(itemList))
            projectList.addAll(ungroupedProjects)
        }
        // SeparatorItem is added only when no row at all was produced.
        if (projectList.isEmpty()) {
            projectList.add(ProjectListItem.SeparatorItem)
        }

        return projectList
    }
}
