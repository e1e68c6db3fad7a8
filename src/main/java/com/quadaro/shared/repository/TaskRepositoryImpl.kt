/*
 * Reads tasks from the local DBFlow database for the `TaskRepository` binding, which Anvil
 * contributes to `AppScope`. Each public method builds a query, with the DBFlow builder or a raw
 * `StringQuery`, and runs it either blocking (`querySingle`/`queryList`) or suspending
 * (`await`/`awaitList`). Private builders (`queryByToken`, `buildFilteredQuery`,
 * `buildProjectTaskQuery`, `buildSubtasksQuery`) produce `Where<Task>` objects so the blocking and
 * suspending variants share one query. The joined queries alias Task as "T" and select `T.*`, so
 * rows map back to `Task` without columns from the joined tables. The class holds no state, so
 * calls may come in any order.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Checklist
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.ChecklistItem_Table
import com.quadaro.shared.model.Checklist_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.model.TaskRelationship_Table
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.model.TaskSubscription_Table
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.model.TimelineItem
import com.quadaro.shared.model.TimelineItem_Table
import com.quadaro.shared.util.ProjectFilter
import com.quadaro.shared.util.extensions.withPaging
import com.quadaro.shared.util.extensions.queryModel
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.UnSafeStringOperator
import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.squareup.anvil.annotations.ContributesBinding
import db.config.AppDatabase
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paging.Paging
import query.SectionTasksQueryBuilder

@ContributesBinding(AppScope::class)
class TaskRepositoryImpl @Inject constructor() : TaskRepository {

    /**
     * Shares its query with the blocking variant below; only the way it is executed differs.
     */
    override suspend fun findByTokenSuspend(taskToken: String): Task? {
        return queryByToken(taskToken).await()
    }

    override fun findByTokenBlocking(taskToken: String): Task? {
        // Runs on the calling thread, so callers must not be on a thread that cannot block; it
        // yields null when no row has the token.
        return queryByToken(taskToken).querySingle()
    }

    /**
     * Matches on token equality alone; if several rows shared a token, the single-row readers
     * would get just one of them.
     */
    private fun queryByToken(taskToken: String): Where<Task> {
        val query = SQLite.select().from(Task::class.java)
            .where(Task_Table.token.eq(taskToken))

        return query
    }

    /**
     * Passes no count flag, so it gets the row-returning form of the project query.
     */
    override suspend fun findActiveTasksForProject(projectId: Long, assigneeId: Long?): List<Task> {
        val query = buildProjectTaskQuery(projectId, assigneeId)
        return query.awaitList()
    }

    /**
     * Gives a section's tasks ordered by ascending sequence. A null status list adds no status
     * condition, so every status is returned. Otherwise the statuses are ORed together inside
     * their own group, which is then ANDed with the section match.
     */
    override suspend fun findTasksBySectionAndStatus(sectionId: Long, taskStatusList: List<Task.TaskStatus>?): List<Task>  {
        var conditions = OperatorGroup.clause()
            .and(Task_Table.sectionID_remoteId.`is`(sectionId))
        if (taskStatusList != null) {
            val statusConditions = OperatorGroup.clause()
            taskStatusList.forEach {
                statusConditions.or(Task_Table.status.`is`(it.value))
            }
            conditions = conditions.and(statusConditions)
        }

        val selectTasksQuery = SQLite.select().from(Task::class.java)
            .where(conditions)
            .orderBy(Task_Table.sequence, true)

        return selectTasksQuery.awaitList()
    }

    /**
     * Finds the owner side of a primary relationship of type 3 whose target is taskId. This is the
     * reverse of buildSubtasksQuery, which reads targets for a given owner.
     */
    override suspend fun findTaskById(taskId: Long): Task? {
        val mainTaskQuery = StringQuery(Task::class.java,
            "SELECT T.* FROM Task AS T \n" +
                    "INNER JOIN TaskRelationship AS TR \n" +
                    "ON T.remoteId == TR.ownerTaskID\n" +
                    "WHERE TR.targetTaskID = $taskId\n" +
                    "AND TR.relationshipType = 3\n" +
                    "AND TR.isPrimary = 1")
        return mainTaskQuery.await()
    }

    /**
     * Only Actionable and Completed tasks count toward the highest sequence. Example: if the top
     * such task has sequence 30000.0, the result is 45000.0.
     */
    override suspend fun findHighestSequenceForTaskInSection(sectionId: Long): Double {
        val actionableValue = Task.TaskStatus.Actionable.value
        val completedValue = Task.TaskStatus.Completed.value
        val highestSequenceQuery = StringQuery(
            Task::class.java,
            """
                SELECT * FROM Task
                WHERE sectionID_remoteID = $sectionId
                AND (status = $actionableValue
                OR status = $completedValue)
                ORDER BY sequence DESC
                LIMIT 1
            """.trimIndent()
        )
        val lastTask: Task? = highestSequenceQuery.await()
        // A new task goes after the last one; an empty section starts at zero
        return if (lastTask != null) lastTask.sequence + 15000.0 else 0.0
    }

    /**
     * The ids are joined into the IN list. For example, [5, 9] becomes "remoteId IN (5,9)".
     */
    override suspend fun findTasksByIds(taskId: LongArray): List<Task> {
        val ids = taskId.joinToString(separator = ",")
        val selectTasksQuery = StringQuery(
            Task::class.java,
            "SELECT * FROM Task WHERE remoteId IN ($ids)")
        return selectTasksQuery.awaitList()
    }

    override fun findSubtasksBlocking(parentTaskId: Long): List<Task> {
        val query = buildSubtasksQuery(parentTaskId)
        return query.queryList()
    }

    override suspend fun findSubtasks(parentTaskId: Long): List<Task> {
        val query = buildSubtasksQuery(parentTaskId)
        return query.awaitList()
    }

    /**
     * Keeps tasks whose section belongs to the project and whose assignee is any of the given
     * persons. No status condition is applied, so completed tasks are included.
     */
    override suspend fun findTasksForProjectAndPersons(projectId: Long, personId: LongArray): List<Task> {
        val ids = personId.joinToString(separator = ",")
        val personTasksQuery = StringQuery(Task::class.java,
            "SELECT T.* FROM TASK AS T \n" +
                    "JOIN Section AS S \n" +
                    "ON S.remoteId = T.sectionID_remoteId \n" +
                    "WHERE S.projectID_remoteId = $projectId \n" +
                    "AND T.assigneeID_remoteId IN (" + ids + ")")
        return personTasksQuery.awaitList()
    }

    /**
     * Excludes Completed tasks. Paging is applied only when one is given, so a null paging returns
     * every match.
     */
    override suspend fun findTasksForPersons(personIds: List<Long>, paging: Paging?): List<Task> {
        return SQLite.select().from(Task::class.java)
            .where(Task_Table.assigneeID_remoteId.`in`(personIds))
            .and(Task_Table.status.notEq(Task.TaskStatus.Completed.value))
            .apply {
                if (paging != null) withPaging(paging)
            }
            .awaitList()
    }

    /**
     * Both bound values are the Archived status value. The raw condition `(status & ?) == ?`
     * therefore keeps any task whose status bits include all of the Archived bits, even when other
     * bits are set as well.
     */
    override suspend fun findArchivedTasks(projectId: Long, paging: Paging?): List<Task> {
        val firstValue = Task.TaskStatus.Archived.value.toString()
        val secondValue = Task.TaskStatus.Archived.value.toString()
        val query = "(" + Task_Table.status.query + " & ?) == ?"

        // Tasks reach the project only through their section, so the inner join on S and the
        // filter on S's project id restrict the rows to that project. The newest updates come
        // first.
        val archivedQuery = SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(Task::class.java).`as`("T")
            .join(Section::class.java, Join.JoinType.INNER).`as`("S")
            .on(Section_Table.remoteId.withTable(NameAlias.of("S")).eq(Task_Table.sectionID_remoteId))
            .where(Section_Table.projectID_remoteId.eq(projectId))
            .and(UnSafeStringOperator(query, arrayOf(firstValue, secondValue)))
            .orderBy(Task_Table.updatedAt, false)
            .withPaging(paging)
        return archivedQuery.awaitList()
    }

    override suspend fun findTasks(builder: SectionTasksQueryBuilder): List<Task> {
        val query = buildFilteredQuery(builder, false)
        return query.awaitList()
    }

    /**
     * The count runs inside an async DBFlow transaction on the IO dispatcher and is bridged back
     * through a CompletableDeferred. A transaction error completes the deferred exceptionally, so
     * await rethrows it to the caller instead of hanging.
     */
    override suspend fun findTasksCountInSection(builder: SectionTasksQueryBuilder): Long {
        return withContext(Dispatchers.IO) {
            val query = buildFilteredQuery(builder, true)
            val deferred = CompletableDeferred<Long>()
            FlowManager.getDatabase(AppDatabase::class.java)
                .beginTransactionAsync { databaseWrapper -> deferred.complete(query.count(databaseWrapper)) }
                // The count is delivered through the deferred
                .success { }
                .error { _, error -> deferred.completeExceptionally(error) }
                .build()
                .execute()
            deferred.await()
        }
    }

    override fun findByIdBlocking(id: Long, loadWithInternalId: Boolean): Task? {
        // The id and the loadWithInternalId flag go unchanged to queryModel, which decides which
        // id column is matched.
        return queryModel<Task>(Task::class.java, id, loadWithInternalId).querySingle()
    }

    /**
     * Each keyword becomes a name LIKE term, and the terms are ORed together. Words starting with
     * "#" or "@", or shorter than four characters, are dropped: for ["#home", "bug", "login"],
     * only "login" is searched.
     */
    override suspend fun searchTasksByKeywords(keyWords: List<String>, paging: Paging): List<Task> {
        val nameConditions = OperatorGroup.clause()
        keyWords.forEach { keyWord ->
            if (!keyWord.startsWith("#") && !keyWord.startsWith("@") && keyWord.length >= 4) {
                nameConditions.or(Task_Table.name.like("%" + keyWord + "%"))
            }
        }
        // When every keyword was dropped, no query runs at all and the result is an empty list.
        if (nameConditions.size() > 0) {
            return SQLite.select().from(Task::class.java)
                .where(nameConditions)
                .and(Task_Table.status.notEq(Task.TaskStatus.Completed.value))
                .orderBy(Task_Table.updatedAt, false)
                .withPaging(paging)
                .awaitList()
        }
        return emptyList()
    }

    /**
     * Matches on the notes column rather than the name and excludes Completed tasks. Ties in
     * updatedAt are broken by newest createdAt.
     */
    override suspend fun searchActiveTasks(query: String, paging: Paging): List<Task> {
        return SQLite.select().from(Task::class.java)
            .where(Task_Table.notes.like("%" + query + "%"))
            .and(Task_Table.status.notEq(Task.TaskStatus.Completed.value))
            .orderBy(Task_Table.updatedAt, false)
            .orderBy(Task_Table.createdAt, false)
            .withPaging(paging)
            .awaitList()
    }

    override suspend fun searchTasks(query: String, paging: Paging): List<Task> {
        val trimmedQuery = query.trim()
        // Strips the text before a fixed link prefix and then removes every slash, so a pasted
        // task link yields the bare token. If the prefix is absent, substringAfter returns the
        // whole string, so plain text is also tried as a token.
        val identifierTaskToken = trimmedQuery.substringAfter("workboard.example/app/task/")
            .replace("/", "")
            .removeSuffix("/")
        // A task is returned when its name contains the trimmed query and it is not Completed, or
        // when its token equals the extracted token.
        val taskQuery = SQLite.select().from(Task::class.java)
            .where(Task_Table.name.like("%" + query.trim() + "%"))
            .and(Task_Table.status.notEq(Task.TaskStatus.Completed.value))
            .or(Task_Table.token.`is`(identifierTaskToken))
            .orderBy(Task_Table.updatedAt, false)
            .orderBy(Task_Table.createdAt, false)
            .withPaging(paging)
        return taskQuery.awaitList()
    }

    /**
     * Reaches tasks through their checklists and then through the checklist items. Every column
     * carries its alias (T, CL, CLI) because the three tables have columns with the same names,
     * such as remoteId and name.
     */
    override suspend fun searchTasksByText(query: String, paging: Paging): List<Task> {
        val checklistInfoAlias = NameAlias.builder("CLI").build()
        val checklistAlias = NameAlias.builder("CL").build()
        val taskAlias = NameAlias.builder("T").build()

        // Find tasks that have checklist items containing the query in their name
        val checklistItemQuery = SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(Task::class.java).`as`("T")
            .join(Checklist::class.java, Join.JoinType.INNER).`as`("CL")
            .on(Checklist_Table.taskID_remoteId.withTable(checklistAlias).eq(Task_Table.remoteId.withTable(taskAlias)))
            .join(ChecklistItem::class.java, Join.JoinType.INNER).`as`("CLI")
            .on(ChecklistItem_Table.checklistID_remoteId.withTable(checklistInfoAlias).eq(Checklist_Table.remoteId.withTable(checklistAlias)))
            .where(ChecklistItem_Table.name.withTable(checklistInfoAlias).like("%" + query + "%"))
            .and(Task_Table.status.withTable(taskAlias).notEq(Task.TaskStatus.Completed.value))
            .orderBy(Task_Table.updatedAt.withTable(taskAlias), false)
            .withPaging(paging)
        return checklistItemQuery.awaitList()
    }

    override fun createTask(): Task {
        // Uses a non-null assertion, so a null result from createEntity throws instead of
        // returning.
        return BaseMeisterModel.createEntity(Task::class.java)!!
    }

    /**
     * Builds the section query used for both listing and counting. With isCount true it selects a
     * count and skips limit, offset and ordering, so the count covers every matching row rather
     * than a single page.
     */
    private fun buildFilteredQuery(builder: SectionTasksQueryBuilder, isCount: Boolean): Where<Task> {

        var taskConditions = OperatorGroup.clause()
            .and(Task_Table.sectionID_remoteId.`is`(builder.sectionId))

        // An empty allowedTaskStatus list means that no status restriction is applied.
        if (builder.allowedTaskStatus.isNotEmpty()) {
            val statusConditions = OperatorGroup.clause()
            builder.allowedTaskStatus.forEach {
                statusConditions.or(Task_Table.status.`is`(it.value))
            }
            taskConditions = taskConditions.and(statusConditions)
        }

        // Task is aliased "T" in both forms because the correlated filter subqueries below refer
        // to T.remoteId.
        var baseQuery: Where<Task> =  if (isCount) {
            SQLite.selectCountOf()
                .from(Task::class.java)
                .`as`("T")
                .where(taskConditions)
        } else {
            SQLite.select()
                .from(Task::class.java)
                .`as`("T")
                .where(taskConditions)
        }

        // Apply filters
        for (filter in builder.filters) {
            if (filter !is ProjectFilter.SubtasksFilter) {
                when (filter) {
                    is ProjectFilter.SubtasksFilter -> {}
                    is ProjectFilter.AssigneeFilter -> {
                        val assigneeId: Long? = filter.assigneeId
                        // A null assignee id, or one that is zero or below, selects unassigned
                        // tasks. For example, an id of 0 gives `assigneeID_remoteId IS NULL`.
                        if (assigneeId != null && assigneeId > 0) {
                            baseQuery.and(Task_Table.assigneeID_remoteId.eq(assigneeId))
                        } else {
                            baseQuery.and(Task_Table.assigneeID_remoteId.isNull())
                        }
                    }
                    is ProjectFilter.Tags -> {
                        // Count the task's labels that are among the filter tags
                        val tagFilter: ProjectFilter.Tags = filter
                        val ids: List<Long> = tagFilter.tagIds
                        // The count is correlated to the outer row through T.remoteId, so it is
                        // evaluated once for each candidate task.
                        val tagQuery = SQLite.select(Method.count()).from(TaskLabel::class.java)
                            .where(TaskLabel_Table.taskID_remoteId.eq(Task_Table.remoteId.withTable(NameAlias.builder("T").build())))
                            // include only records with those tags within the Tasks
                            .and(TaskLabel_Table.labelID_remoteId.`in`(ids))

                        when (tagFilter.type) {
                            ProjectFilter.Tags.Type.ANY -> {
                                // Match tasks that are part of at least one of those tags
                                baseQuery.and(PropertyFactory.from(1).lessThanOrEq(tagQuery))
                            }
                            ProjectFilter.Tags.Type.ALL -> {
                                // Expect number of tags matching criteria is equal to number of tags searched for
                                baseQuery.and(PropertyFactory.from(ids.size).eq(tagQuery))
                            }
                            ProjectFilter.Tags.Type.NONE -> {
                                // Match tasks that have none of those tags
                                baseQuery.and(PropertyFactory.from(0).eq(tagQuery))
                            }
                        }
                    }
                    is ProjectFilter.DueDate -> {
                        val dueDateFilter: ProjectFilter.DueDate = filter
                        when (dueDateFilter.type) {
                            ProjectFilter.DueDate.Type.NO_DUE_DATE -> baseQuery.and(Task_Table.dueDate.isNull())
                            ProjectFilter.DueDate.Type.ANYTIME -> baseQuery.and(Task_Table.dueDate.isNotNull())
                            else -> {
                                // A null type or a null range adds no condition. Otherwise the due
                                // date must fall between range.first and range.second.
                                dueDateFilter.type?.range?.let { range ->
                                    val start = range.first
                                    val end = range.second
                                    baseQuery.and(Task_Table.dueDate.between(start).and(end))
                                }
                            }
                        }
                    }
                    is ProjectFilter.TaskStatus -> {
                        val statusFilter: ProjectFilter.TaskStatus = filter
                        // Any other status type adds no condition.
                        when (statusFilter.type) {
                            ProjectFilter.TaskStatus.Type.OPEN -> baseQuery.and(Task_Table.status.eq(Task.TaskStatus.Actionable.value))
                            ProjectFilter.TaskStatus.Type.COMPLETED -> baseQuery.and(Task_Table.status.eq(Task.TaskStatus.Completed.value))
                            else -> {
                            }
                        }
                    }
                    is ProjectFilter.TaskSchedule -> {
                        // Counts the timeline items linked to the task. SCHEDULED requires at
                        // least one item, NOT_SCHEDULED requires none, and other types add
                        // nothing.
                        val tagQuery = SQLite.select(Method.count()).from(TimelineItem::class.java)
                            .where(TimelineItem_Table.taskId_remoteId.eq(Task_Table.remoteId.withTable(NameAlias.builder("T").build())))
                        val scheduleFilter: ProjectFilter.TaskSchedule = filter
                        when (scheduleFilter.type) {
                            ProjectFilter.TaskSchedule.Type.SCHEDULED -> baseQuery.and(PropertyFactory.from(1).lessThanOrEq(tagQuery))
                            ProjectFilter.TaskSchedule.Type.NOT_SCHEDULED -> baseQuery.and(PropertyFactory.from(0).eq(tagQuery))
                            else -> {
                            }
                        }
                    }
                    is ProjectFilter.WatcherFilter -> {
                        val watcherFilter: ProjectFilter.WatcherFilter = filter
                        // Keeps tasks that have at least one subscription from the given person.
                        val watcherQuery = SQLite.select(Method.count()).from(TaskSubscription::class.java)
                            .where(TaskSubscription_Table.taskID_remoteId.eq(Task_Table.remoteId.withTable(NameAlias.builder("T").build())))
                            .and(TaskSubscription_Table.personID_remoteId.eq(watcherFilter.watcherId))

                        baseQuery.and(PropertyFactory.from(0).lessThan(watcherQuery))
                    }
                }
            }
        }

        // Apply the limit and cursor (by offset)
        if (!isCount) {
            // When isNextPage is false, the offset resets to 0, so builder.cursor is used only for
            // later pages. Example: limit 20 and cursor 40 on a next page returns rows 41 to 60 in
            // ascending sequence.
            val limitedQuery = baseQuery.limit(builder.limit)
            if (builder.isNextPage) {
                limitedQuery.offset(builder.cursor)
            } else {
                limitedQuery.offset(0)
            }
            baseQuery = limitedQuery.orderBy(Task_Table.sequence, true)
        }

        return baseQuery
    }

    /**
     * Open tasks of a project, including completed ones when no assignee is given
     */
    private fun buildProjectTaskQuery(projectId: Long, assigneeId: Long? = null, isCount: Boolean = false): Where<Task> {
        val taskAlias = NameAlias.builder("T").build()
        val sectionAlias = NameAlias.builder("S").build()

        val section = Section::class.java
        // The count form reads the same joins and conditions, so the two forms stay consistent.
        val taskQuery =
            if (isCount) {
                SQLite.selectCountOf()
            } else {
                SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
            }
        val base = taskQuery.from(Task::class.java)
            .`as`("T")
            .innerJoin(section)
            .`as`("S").on(
                Task_Table.sectionID_remoteId.withTable(taskAlias)
                    .`is`(Section_Table.remoteId.withTable(sectionAlias))
            )
            .where(Section_Table.projectID_remoteId.withTable(sectionAlias).`is`(projectId))

        // The clause starts with Actionable; Completed is ORed in only when no assignee is given.
        // The group is then ANDed with the project match, so the OR stays inside its parentheses.
        val orCondition = OperatorGroup.clause()
            .and(Task_Table.status.`is`(Task.TaskStatus.Actionable.value))
        if (assigneeId == null) {
            // Include completed tasks when there is no assignee specified
            orCondition.or(Task_Table.status.`is`(Task.TaskStatus.Completed.value))
        }
        val andCondition = base.and(orCondition)

        // Filter by assignee when needed
        if (assigneeId != null) {
            // The assignee column is qualified with the T alias because the joined Section table
            // is also in scope.
            andCondition.and(Task_Table.assigneeID_remoteId.withTable(taskAlias).eq(assigneeId))
        }

        return andCondition
    }

    private fun buildSubtasksQuery(parentTaskId: Long) : Where<Task> {
        val taskAlias = NameAlias.builder("T").build()
        val relationshipAlias = NameAlias.builder("TR").build()

        // Returns the targets of primary type-3 relationships owned by parentTaskId, ordered by
        // ascending relationship position. Only the Task columns are selected, so the relationship
        // rows are not mapped.
        val query = SQLite.select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(Task::class.java)
            .`as`("T")
            .innerJoin(TaskRelationship::class.java)
            .`as`("TR")
            .on(
                Task_Table.remoteId.withTable(taskAlias)
                    .eq(TaskRelationship_Table.targetTaskID.withTable(relationshipAlias))
            )
            .where(TaskRelationship_Table.ownerTaskID.`is`(parentTaskId))
            .and(TaskRelationship_Table.isPrimary.`is`(true))
            .and(TaskRelationship_Table.relationshipType.`is`("3"))
            .orderBy(TaskRelationship_Table.position, true)

        return query
    }
}
