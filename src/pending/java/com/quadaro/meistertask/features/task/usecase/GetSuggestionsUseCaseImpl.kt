/*
 * Keeps two lists of people who can be mentioned on a task and filters them against a typed query.
 * Construction and every change of taskId launch loadSuggestions in the given scope. That load
 * suspends until an async DBFlow query has found the task's project through its section, then
 * fills a name-sorted list of project members and a list of the task's watchers and assignee.
 * filterSuggestions reads whichever lists are loaded when it is called, so its person results stay
 * empty until the first load finishes.
 */
package com.quadaro.meistertask.features.task.usecase

import android.content.Context
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.comment.model.GlobalSuggestion
import com.quadaro.meistertask.features.task.comment.model.Suggestion
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.repository.TaskRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property

class GetSuggestionsUseCaseImpl(
    private val scope: CoroutineScope,
    taskId: Long
) {

    private val context: Context = Meistertask.context

    var taskId: Long = taskId
        set(value) {
            // Setting the same id again does not reload. Each new id starts another load without
            // cancelling an earlier one, so overlapping loads may finish in either order.
            if (field != value) {
                field = value
                scope.launch {
                    loadSuggestions()
                }
            }
        }

    private lateinit var projectSuggestions: List<Suggestion>
    private lateinit var taskSuggestions: List<Suggestion>

    /**
     * Both lists start empty so filterSuggestions can read them before the first load completes.
     */
    init {
        projectSuggestions = emptyList()
        taskSuggestions = emptyList()

        scope.launch {
            loadSuggestions()
        }
    }

    private suspend fun loadSuggestions() {
        // Project that owns the task, found by joining its sections and tasks
        val project = suspendCancellableCoroutine<Project?> { continuation ->
            SQLite.select(
                Property<Project>(Project::class.java, NameAlias.rawBuilder("P.*").build())
            )
                .from(Project::class.java).`as`("P")
                .innerJoin(Section::class.java).`as`("S")
                .on(Section_Table.projectID_remoteId.withTable(NameAlias.builder("S").build()).eq(Project_Table.remoteId.withTable(NameAlias.builder("P").build())))
                .innerJoin(Task::class.java).`as`("T")
                .on(Task_Table.sectionID_remoteId.withTable(NameAlias.builder("T").build()).eq(Section_Table.remoteId.withTable(NameAlias.builder("S").build())))
                .where(Task_Table.remoteId.withTable(NameAlias.builder("T").build()).eq(taskId))
                .async()
                .querySingleResultCallback(ResumeSuccessCallback(continuation))
                .error(ResumeErrorCallback(continuation))
                .execute()
        }

        // A missing project or a null members list gives an empty list. Members are sorted by
        // displayName, so Ben, Anna becomes Anna, Ben.
        projectSuggestions = project?.members?.sortedWith(PersonNameComparator())?.map { Suggestion(it) } ?: emptyList()

        // Task suggestions keep the repository's order and are not sorted.
        val persons = TaskRepository.getTaskWatchersAndAssignee(taskId)
        taskSuggestions =  persons.map { Suggestion(it) }
    }

    fun filterSuggestions(queryToken: QueryToken, isAllEnabled: Boolean, isHereEnabled: Boolean, filterByProjectMembers: Boolean): List<Suggestion> {
        // Every contains check below also ignores case. An empty keyword matches every name, so
        // all enabled entries are returned.
        val query = queryToken.keywords.lowercase()

        val tempSuggestions = mutableListOf<Suggestion>()

        // Global entries come first, with all before here. Each is added only when its flag is set
        // and its localized label contains the query.
        if (isAllEnabled) {
            val name = context.getString(R.string.all)
            if (name.contains(query, true)) {
                val tag = MeisterTag.MENTION_ALL
                val description = context.getString(R.string.mention_all_project_members)
                tempSuggestions.add(GlobalSuggestion(tag, name, R.drawable.ic_mention_all, description))
            }
        }

        if (isHereEnabled) {
            val name = context.getString(R.string.here)
            if (name.contains(query, true)) {
                val tag = MeisterTag.MENTION_HERE
                val description = context.getString(R.string.mention_all_task_watchers)
                tempSuggestions.add(GlobalSuggestion(tag, name, R.drawable.ic_mention_here, description))
            }
        }

        // Only one person list is searched: project members when filterByProjectMembers is true,
        // otherwise the task's watchers and assignee.
        if (filterByProjectMembers) {
            for (suggestion in projectSuggestions) {
                if (suggestion.displayName.contains(query, true)) {
                    tempSuggestions.add(suggestion)
                }
            }
        } else {
            for (suggestion in taskSuggestions) {
                if (suggestion.displayName.contains(query, true)) {
                    tempSuggestions.add(suggestion)
                }
            }
        }

        return tempSuggestions
    }
}
