/*
 * Keeps the project list's groups and their projects in memory, loads them from the local database
 * and writes drag-and-drop reordering back as sequence values. reloadData fills groups in
 * dashboard order, then appends one unnamed group that holds the dashboard's root projects, fills
 * projectsByGroup and rowOffsets, and posts whether anything can be shown. Callers address rows
 * through a flat index: each group header takes one row, and only an expanded group's projects
 * follow it. Moves change the in-memory lists first, so the neighbour lookups see the new order,
 * then store a sequence placed relative to the neighbours' stored sequences, and rebuild
 * rowOffsets afterwards. Code here treats the last group as the dashboard root, so it must stay
 * last.
 */
package com.quadaro.meistertask.features.projectlist.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder.DashboardOrderType
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project.ProjectStatus
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.model.ProjectGroupOrder_Table
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.util.ProjectGroupUpdater
import com.quadaro.shared.util.ProjectUtil
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite.select
import com.raizlabs.android.dbflow.sql.language.property.Property
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.math.abs

/**
 * considerPermission is passed to each group's getProjects and, when true, also removes
 * ProjectUtil.excludedProjectIds from the root projects in reloadData.
 */
class ProjectFolderListDataProvider(private val considerPermission: Boolean) {

    /**
     * Flat row index of each group header, in group order; it goes stale after any list change
     * until rebuildRowOffsets runs, and isGroupHeader reads it.
     */
    private val rowOffsets = ArrayList<Int>()
    private val groups = ArrayList<ProjectGroup>()
    /**
     * Every group in groups must have an entry here, because most lookups use !! and throw
     * otherwise.
     */
    private val projectsByGroup = HashMap<ProjectGroup, MutableList<Project>>()
    /**
     * Set through postValue, so reloadData can update it from its IO context.
     */
    private val hasItemsToShowData = MutableLiveData(false)

    val hasItemsToShow: LiveData<Boolean> = hasItemsToShowData

    fun getGroupCount() = this.groups.size

    /**
     * Posts the result and also returns it, though reloadData ignores the return value.
     */
    private fun updateHasItemsToShow(): Boolean {
        for (group in groups) {
            if (projectsByGroup[group]!!.size > 0) {
                Logger.debug("hasItemsToShow :: true")
                hasItemsToShowData.postValue(true)
                return true
            }
        }

        // The root group is last after reloadData, so more than one group means at least one real
        // group exists; this counts as showing something even when every group is empty.
        return if (groups.size > 1) {
            Logger.debug("hasItemsToShow :: true")
            hasItemsToShowData.postValue(true)
            true
        } else {
            Logger.debug("hasItemsToShow :: false")
            hasItemsToShowData.postValue(false)
            false
        }
    }

    /**
     * Example: A expanded with 2 projects, B collapsed with 3, root expanded with 1 gives offsets
     * [0, 3, 4].
     */
    private fun rebuildRowOffsets() {
        rowOffsets.clear()
        var currentRowOffset = 0
        for (group in groups) {
            rowOffsets.add(currentRowOffset)
            // The header row is counted whether or not the group is expanded.
            currentRowOffset++
            if (group.expanded) {
                currentRowOffset += projectsByGroup[group]!!.size
            }
        }
    }

    private fun addGroup(group: ProjectGroup, children: MutableList<Project>) {
        groups.add(group)
        projectsByGroup[group] = children
    }

    private fun addGroups(groups: List<ProjectGroup>) {
        groups.forEach { group ->
            val children = group.getProjects(considerPermission)
            addGroup(group, children)
        }
    }

    /**
     * A fresh ProjectGroup stands for the dashboard root and is always expanded, so root projects
     * are shown as rows.
     */
    private fun addFakeDashboardGroup(projects: List<Project>) {
        val group = ProjectGroup()
        group.expanded = true
        addGroup(group, projects.toMutableList())
    }

    /**
     * Computes a DashboardOrder sequence for a root project already inserted at position in the
     * last group's list; it returns 0.0 when there are no groups or the last group has a name.
     */
    private suspend fun dashboardProjectSequence(position: Int): Double {
        return withContext(Default) {
            if (groups.isEmpty()) {
                Logger.warning("GroupList is empty at the moment")
                return@withContext 0.0
            }
            val fakeGroupToAddToDashboard = groups[groups.size - 1]

            if (fakeGroupToAddToDashboard.name?.length ?: 0 > 0) {
                Logger.warning(
                    "Last Project Group was not the Fake Group for Dashboard Items (#${fakeGroupToAddToDashboard.remoteId})"
                )
                return@withContext 0.0
            }
            val targetGroupProjects = projectsByGroup[fakeGroupToAddToDashboard]!!

            // Because the moved project already sits at position, position+1 is the item after it
            // and position-1 the item before; a missing side yields id 0L.
            val targetNeighbour1Id = if (position + 1 < targetGroupProjects.size) targetGroupProjects[position + 1].remoteId else 0L
            val targetNeighbour2Id = if (position - 1 >= 0) targetGroupProjects[position - 1].remoteId else 0L

            val newDashboardOrder = select()
                .from(DashboardOrder::class.java)
                .where(DashboardOrder_Table.itemId.eq(targetNeighbour1Id))
                .or(DashboardOrder_Table.itemId.eq(targetNeighbour2Id))
                .orderBy(DashboardOrder_Table.sequence, true)
                .queryList()

            var sequence: Double = 0.0
            // Worked numbers: neighbours at 30000 and 60000 give 30000 + 30000/2 = 45000; only the
            // next neighbour at 30000 gives 15000; only the previous one at 30000 gives 45000; no
            // match gives 0.0.
            if (newDashboardOrder.size == 1) {
                // only one neighbour has an order: place the item right before or after it.
                val order = newDashboardOrder[0]
                sequence = if (order.itemId != null && order.itemId == targetNeighbour1Id) {
                    order.sequence - 15000.0
                } else {
                    order.sequence + 15000.0
                }
            } else if (newDashboardOrder.size > 1) {
                // place the item halfway between both neighbours.
                sequence = newDashboardOrder[0].sequence + abs(newDashboardOrder[0].sequence - newDashboardOrder[1].sequence) / 2
            }

            return@withContext sequence
        }
    }

    /**
     * Stores where project now sits in targetGroup; the in-memory list must already hold it at
     * position, since the neighbours are read from it.
     */
    private suspend fun saveProjectSequence(project: Project, targetGroup: ProjectGroup, position: Int) {
        if (targetGroup.isFakeGroup()) {
            moveProjectToRootAtPosition(project, position)
            return
        }
        val updater = ProjectGroupUpdater()


        val targetGroupProjects = projectsByGroup[targetGroup]!!
        // Same neighbour and spacing rules as dashboardProjectSequence, but applied to
        // ProjectGroupOrder rows.
        val targetNeighbour1Id: Long = if (position + 1 < targetGroupProjects.size) targetGroupProjects[position + 1].remoteId else 0L
        val targetNeighbour2Id: Long = if (position - 1 >= 0) targetGroupProjects[position - 1].remoteId else 0L

        val newProjectOrder = select()
                .from(ProjectGroupOrder::class.java)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(targetNeighbour1Id))
                .or(ProjectGroupOrder_Table.projectId_remoteId.eq(targetNeighbour2Id))
                .orderBy(ProjectGroupOrder_Table.sequence, true)
                .queryList()

        var sequence = 0.0
        if (newProjectOrder.size == 1) {
            // only one neighbour has an order: place the item right before or after it.
            val order = newProjectOrder[0]
            sequence = if (order.projectId != null && order.projectId == targetNeighbour1Id) {
                order.sequence - 15000.0
            } else {
                order.sequence + 15000.0
            }
        } else if (newProjectOrder.size > 1) {
            // place the item halfway between both neighbours.
            val tempSequence: Double = newProjectOrder[0].sequence + abs(newProjectOrder[0].sequence - newProjectOrder[1].sequence) / 2
            sequence = tempSequence
        }

        // Reuses the project's existing group order row when one is found, so moving between real
        // groups updates that row instead of adding a second.
        val sequenceItem = (select()
                .from(ProjectGroupOrder::class.java)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.remoteId))
                .querySingle() ?: BaseMeisterModel.createEntity(ProjectGroupOrder::class.java))!!


        sequenceItem.project = project
        sequenceItem.projectGroup = targetGroup
        sequenceItem.sequence = sequence
        Logger.debug("New sequence: $sequence")

        // A project placed in a real group leaves the dashboard root, so its DashboardOrder row is
        // removed in the same save.
        val dashboardSequecneItems = select()
                .from(DashboardOrder::class.java)
                .where(DashboardOrder_Table.itemId.eq(project.remoteId))
                .querySingle()
        if (dashboardSequecneItems != null) {
            updater.remove(dashboardSequecneItems)
        }
        updater.add(sequenceItem)
        updater.save()
    }

    /**
     * If the project has no group order it is already at the root, so only its dashboard sequence
     * changes; otherwise its group order is swapped for a new DashboardOrder.
     */
    private suspend fun moveProjectToRootAtPosition(project: Project, position: Int) {
        withContext(Default) {
            val updater = ProjectGroupUpdater()

            // If there's already an Order Item delete it
            val projectOrderItem = select()
                .from(ProjectGroupOrder::class.java)
                .where(ProjectGroupOrder_Table.projectId_remoteId.eq(project.remoteId))
                .querySingle()

            if (projectOrderItem == null) {
                // move project to dashboard
                val dashboardOrderItem = select()
                    .from(DashboardOrder::class.java)
                    .where(DashboardOrder_Table.itemId.eq(project.remoteId))
                    .querySingle()

                // If the project has no DashboardOrder row either, nothing is added and the save
                // has no change for it.
                dashboardOrderItem?.let {
                    it.sequence = dashboardProjectSequence(position)
                    updater.add(it)
                    Logger.debug("Sequence: ${it.sequence}")
                }
            } else {
                updater.remove(projectOrderItem)
                val sequenceItem = BaseMeisterModel.createEntity(DashboardOrder::class.java)!!
                sequenceItem.project = project
                // The sequence is read from the root group's in-memory list, which moveChildItem
                // has already updated.
                sequenceItem.sequence = dashboardProjectSequence(position)
                updater.add(sequenceItem)
                Logger.debug("Sequence: ${sequenceItem.sequence}")
            }

            updater.save()
        }
    }

    /**
     * Rebuilds all state on IO; the clears come first so a reload never appends to old data.
     */
    suspend fun reloadData() {
        withContext(IO) {
            rowOffsets.clear()
            groups.clear()
            projectsByGroup.clear()

            val pgAlias = NameAlias.builder("PG").build()
            val dAlias = NameAlias.builder("D").build()
            val pAlias = NameAlias.builder("P").build()

            // Add all Groups
            val groups = select(Property<ProjectGroup>(ProjectGroup::class.java, NameAlias.rawBuilder("PG.*").build())).from(ProjectGroup::class.java).alias("PG")
                    .join(DashboardOrder::class.java).alias("D")
                    .on(ProjectGroup_Table.remoteId.withTable(pgAlias).eq(DashboardOrder_Table.itemId.withTable(dAlias)))
                    .where(DashboardOrder_Table.itemType_.withTable(dAlias).eq(DashboardOrderType.ProjectGroup.value))
                    .orderBy(DashboardOrder_Table.sequence.withTable(dAlias), true)
                    .queryList()

            // Groups enter in ascending dashboard sequence, each with the projects its getProjects
            // returns.
            addGroups(groups)

            // Add all Dashboard Projets to FakeGroup
            val project = select(Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build())).from(Project::class.java).alias("P")
                    .join(DashboardOrder::class.java).alias("D")
                    .on(Project_Table.remoteId.withTable(pAlias).eq(DashboardOrder_Table.itemId.withTable(dAlias)))
                    .where(DashboardOrder_Table.itemType_.withTable(dAlias).eq(DashboardOrderType.Project.value))
                    .and(Project_Table.status_.withTable(pAlias).eq(ProjectStatus.Active.value))
            // Only active projects with a Project-type dashboard entry reach the root list.
            if (considerPermission) {
                project.and(Project_Table.remoteId.withTable(pAlias).notIn(ProjectUtil.excludedProjectIds))
            }

            val dashboardProjects = project.orderBy(DashboardOrder_Table.sequence.withTable(dAlias), true)
                    .queryList()

            // Appended after the real groups, which keeps the root group last as
            // dashboardProjectSequence and moveGroup expect.
            addFakeDashboardGroup(dashboardProjects)

            // Offsets are built only after every group is present, and hasItemsToShow after that.
            rebuildRowOffsets()
            updateHasItemsToShow()
        }
    }

    /**
     * Returns 0 if the group has no map entry; an out-of-range groupPosition still throws.
     */
    fun getProjectCountInGroup(groupPosition: Int): Int {
        val group = groups[groupPosition]
        val projectList = projectsByGroup[group]
        return projectList?.size ?: 0
    }

    /**
     * Returns null only for a projectPosition past the end; a negative one throws.
     */
    fun getProjectAt(groupPosition: Int, projectPosition: Int): Project? {
        val group = groups[groupPosition]
        val projects = projectsByGroup[group]!!
        if (projects.size <= projectPosition) return null
        return projects[projectPosition]
    }

    /**
     * Falls back to 0 when no project exists at that position.
     */
    fun getProjectItemId(groupPosition: Int, projectPosition: Int): Long {
        return getProjectAt(groupPosition, projectPosition)?.getInternalOrRemoteId() ?: 0
    }

    fun getGroupAt(groupPosition: Int): ProjectGroup {
        return groups[groupPosition]
    }

    fun getGroupItemId(groupPosition: Int): Long {
        return getGroupAt(groupPosition).internalOrRemoteId
    }

    /**
     * Computes the same value as rowOffsets[groupPosition] from the current expanded flags; with
     * the offsets example, group 2 gives 2 + 2 = 4.
     */
    fun getFlatPositionForGroup(groupPosition: Int): Int {
        var flatPosition = groupPosition
        for (i in 0 until groupPosition) {
            val group = groups[i]
            if (group.expanded) {
                val projectList = projectsByGroup[group]!!
                flatPosition += projectList.size
            }
        }
        return flatPosition
    }

    /**
     * Walks the same flat layout and returns a ProjectGroup, a Project or null past the end; the
     * return inside the inline forEach exits this function. With the offsets example, position 1
     * is A's first project.
     */
    fun getItemAtPosition(position: Int): Any? {
        var itemPosition = 0
        groups.forEach { group ->
            if (itemPosition == position) {
                return group
            }
            itemPosition++
            if (group.expanded) {
                val projects = projectsByGroup[group]!!
                projects.forEach { project ->
                    if (itemPosition == position) return project
                    itemPosition++
                }
            }
        }
        return null
    }

    /**
     * Correct only while rowOffsets matches the current groups and expanded flags.
     */
    fun isGroupHeader(position: Int): Boolean {
        return rowOffsets.contains(position)
    }

    /**
     * toChildPosition is an index into the target list after the project is removed from its
     * origin; the list changes before saving because saveProjectSequence reads neighbours from it.
     */
    suspend fun moveChildItem(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int
    ) {
        // Within one group the project is removed first, so moving from 0 to 2 in [a, b, c] gives
        // [b, c, a].
        if (fromGroupPosition == toGroupPosition) {
            val originGroup = groups[fromGroupPosition]
            val projects = projectsByGroup[originGroup]!!
            val project = projects.removeAt(fromChildPosition)
            projects.add(toChildPosition, project)
            projectsByGroup[originGroup] = projects
            saveProjectSequence(project, originGroup, toChildPosition)
        } else {
            val originGroup = groups[fromGroupPosition]
            val originProjects = projectsByGroup[originGroup]!!
            val project = originProjects.removeAt(fromChildPosition)
            val targetGroup = groups[toGroupPosition]
            val targetProjects = projectsByGroup[targetGroup]!!
            targetProjects.add(toChildPosition, project)
            projectsByGroup[targetGroup] = targetProjects
            saveProjectSequence(project, targetGroup, toChildPosition)
        }
        // Rebuilt last because moving a project between expanded groups shifts later headers.
        rebuildRowOffsets()
    }

    /**
     * Not suspending, so its database reads and commit run on the calling thread.
     */
    fun moveGroup(fromGroupPosition: Int, toGroupPosition: Int) {
        // FakeGroup can't move
        if (fromGroupPosition == groups.size - 1 || toGroupPosition == groups.size - 1) return

        // Move Group
        val group = groups.removeAt(fromGroupPosition)
        groups.add(toGroupPosition, group)
        rebuildRowOffsets()

        // Update Sequence in Database
        val targetNeighbour1Id: Long = if (toGroupPosition + 1 < groups.size) groups[toGroupPosition + 1].remoteId else 0L
        val targetNeighbour2Id: Long = if (toGroupPosition - 1 >= 0) groups[toGroupPosition - 1].remoteId else 0L

        val sequenceList = select()
            .from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemId.eq(targetNeighbour1Id))
            .or(DashboardOrder_Table.itemId.eq(targetNeighbour2Id))
            .orderBy(DashboardOrder_Table.sequence, true)
            .queryList()

        var sequence = 0.0
        if (sequenceList.size == 1) {
            val seq = sequenceList[0]
            sequence = if (seq.itemId != null && seq.itemId == targetNeighbour1Id) {
                seq.sequence - 15000.0
            } else {
                seq.sequence + 15000.0
            }
        } else if (sequenceList.size > 1) {
            sequence = sequenceList[0].sequence + abs(sequenceList[0].sequence - sequenceList[1].sequence) / 2
        }

        // If the group has no DashboardOrder row, the in-memory move stays but nothing is stored.
        val sequenceItem = select().from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemId.eq(group.remoteId))
            .querySingle() ?: return

        sequenceItem.sequence = sequence

        val updater = ProjectGroupUpdater()
        updater.add(sequenceItem)
        updater.commit()
    }
}
