/*
 * Turns recent tasks, projects and notes into RecentItemVisual rows for the home recents list.
 * from() joins the three mapped lists in that order: tasks first, then projects, then notes. Each
 * list is capped separately at count. Tasks and projects without a name are dropped. Tasks are
 * also dropped when no project and section can be found through the repositories, because these
 * supply the subtitle. Projects get an image looked up one by one, while notes map straight from
 * their style without any repository.
 */
package com.quadaro.meistertask.home.widgets.recents

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.quadaro.meistertask.home.widgets.recents.model.RecentItemVisual
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.ui.icon.VectorIcon
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.usecase.RecentTasks
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import colors.adjustColor
import notes.Note
import notes.mapper.toColorValue
import notes.mapper.toIconResId
import app.resources.ResourceProvider
import featureflags.GrowthBookValues
import javax.inject.Inject

class RecentItemFactory @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val sectionRepository: SectionRepository,
    private val projectImageRepository: ProjectImageRepository,
    private val resourceProvider: ResourceProvider,
    val growthBookValues: GrowthBookValues,
) {

    // Maximum number of items taken from each source.
    private val count: Int by lazy { growthBookValues.recentItemsLimit() }

    /**
     * The cap is per source, not overall. With count 5 and inputs of 8 tasks, 3 projects and 10
     * notes, the result holds at most 5 + 3 + 5 = 13 items.
     */
    suspend fun from(
        recentTasks: RecentTasks.State,
        recentProjects: List<Project>,
        recentNotes: List<Note>,
    ): List<RecentItemVisual> {
        return fromTasks(recentTasks) + fromProjects(recentProjects) + mapNotes(recentNotes)
    }

    private fun mapNotes(notes: List<Note>): List<RecentItemVisual> {
        val result = mutableListOf<RecentItemVisual>()

        // Every note is mapped first and only then trimmed. Notes have no null check, so each one
        // produces a row.
        notes.forEach { note ->
            result.add(
                RecentItemVisual(
                    identifier = Identifier.Token(note.token()),
                    title = note.title(),
                    subTitle = null,
                    type = RecentItemVisual.Type.NOTE,
                    icon = VectorIcon(
                        note.style().toIconResId(),
                        0,
                        note.style().toColorValue(false).toArgb(),
                        adjustColor(note.style().toColorValue(true)).toArgb()
                    )
                )
            )
        }

        return result.take(count)
    }

    private suspend fun fromProjects(projects: List<Project>): List<RecentItemVisual> {
        val result = mutableListOf<RecentItemVisual>()

        // Skipping a null name here keeps the !! in projectVisual from throwing.
        projects.forEach { project ->
            if (project.name == null) return@forEach
            // Each named project gets an image query, including those later cut by take(count). A
            // null image leaves the row's icon null.
            val projectImage = projectImageRepository.loadByProject(project.remoteId)
            result.add(projectVisual(project, projectImage))
        }

        return result.take(count)
    }

    private suspend fun fromTasks(recentTask: RecentTasks.State): List<RecentItemVisual> {
        val result = mutableListOf<RecentItemVisual>()

        // Both branches apply the same checks. Tasks holds Task entities with a nullable
        // sectionID, while Refreshed holds MyTaskTileModel tiles whose sectionId is passed on as
        // it is.
        when (recentTask) {
            is RecentTasks.State.Tasks -> {
                val tasks = recentTask.tasks
                for (task in tasks) {
                    if (task.name == null) {
                        continue
                    }
                    // A null sectionID becomes -1 for the project lookup too. A missing project
                    // skips the task before any section is loaded.
                    val project = projectRepository.getProjectBySection(task.sectionID ?: -1L)
                    val projectName = project?.name ?: continue
                    // Tasks without a section look up id -1 and therefore find no section.
                    val section = sectionRepository.loadById(task.sectionID ?: -1L)
                    val sectionName = section?.name ?: continue
                    result.add(taskVisual(task, projectName, sectionName))
                }
            }
            is RecentTasks.State.Refreshed -> {
                val tasks = recentTask.models
                for (task in tasks) {
                    if (task.name == null) {
                        continue
                    }
                    // The fetched tiles carry ids only: names come from the stored project and
                    // section, and a task without them is skipped, as above.
                    val projectName = projectRepository.getProjectBySection(task.sectionId)?.name ?: continue
                    val sectionName = sectionRepository.loadById(task.sectionId)?.name ?: continue
                    result.add(taskTileVisual(task, projectName, sectionName))
                }
            }
        }

        // Trimming happens after the skips, so up to count valid tasks are kept. The repository
        // lookups still run for every task in the list.
        return result.take(count)
    }

    /**
     * name must be non-null, or the !! operator throws. fromTasks checks it first.
     */
    private fun taskTileVisual(task: MyTaskTileModel, projectName: String, sectionName: String): RecentItemVisual {
        // Tiles are identified by taskId, whereas taskVisual uses remoteId. Both use the same
        // subtitle format and task icon colours.
        return RecentItemVisual(
            identifier = Identifier.Id(task.taskId),
            title = task.name!!,
            subTitle = resourceProvider.getFormattedString(
                HomeStrings.projectSectionSubtitle,
                projectName,
                sectionName
            ),
            type = RecentItemVisual.Type.TASK,
            icon = VectorIcon(DrawableIds.taskIcon, 0, Color.Black.toArgb(), Color.White.toArgb())
        )
    }

    /**
     * project.name must be non-null, which fromProjects checks beforehand. With an image, toIcon
     * receives the project drawable id; without one, the icon is null.
     */
    private fun projectVisual(
        project: Project,
        projectImage: ProjectImage?,
    ): RecentItemVisual {
        return RecentItemVisual(
            identifier = Identifier.Id(project.remoteId),
            title = project.name!!,
            subTitle = null,
            type = RecentItemVisual.Type.PROJECT,
            icon = projectImage?.toIcon(DrawableIds.projectIcon)
        )
    }

    /**
     * Has the same non-null name precondition as taskTileVisual, which the Tasks branch of
     * fromTasks checks before calling.
     */
    private fun taskVisual(
        task: Task,
        projectName: String,
        sectionName: String,
    ): RecentItemVisual {
        return RecentItemVisual(
            identifier = Identifier.Id(task.remoteId),
            title = task.name!!,
            subTitle = resourceProvider.getFormattedString(HomeStrings.projectSectionSubtitle, projectName, sectionName),
            type = RecentItemVisual.Type.TASK,
            icon = VectorIcon(DrawableIds.taskIcon, 0, Color.Black.toArgb(), Color.White.toArgb())
        )
    }
}
