/*
 * Runs a local task search in several passes (title or token, notes, checklist text, multi-word
 * keywords, `#` label tags and `@` people) and merges every match into one set, so a task found
 * twice appears once. It can then drop tasks flagged by checkTaskProjectRestricted, sorts the
 * rest, removes excluded ids and maps them to tile entities. A first page replaces the live
 * result, and a next page appends to it. Each pass reads its own entry from pagingByFilter, and
 * most passes run only while fewer than 50 tasks have been gathered.
 */
package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel.SearchFilterPaging
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task.TaskStatus
import logging.Logger
import search.SearchTaskResult
import search.SearchType
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.searchFromDb(query: String, loadNextPage: Boolean) {
    val taskRepository = taskRepository
    val labelRepository = labelRepository
    val taskLabelRepository = taskLabelRepository
    val personRepository = personRepository
    val pagingByFilter = pagingByFilter

    val allSearchResults = mutableSetOf<Task>()
    // Lowercases with the default locale and trims characters up to space, so "  Foo Bar " becomes
    // "foo bar"; the title pass below still receives the raw query.
    val filterStringLower = query.lowercase(Locale.getDefault()).trim { it <= ' ' }
    Logger.d("Filter by %s", filterStringLower)

    /* Filter #1: Filter by title or Token */
    val titleResults = taskRepository.searchTasks(query, pagingByFilter[SearchFilterPaging.TITLE_OR_TOKEN]).also {
        allSearchResults.addAll(it)
    }

    /* Filter #2: Filter by Description(note) */
    val limitForNotes = 50 - allSearchResults.size
    // Notes are searched only below 50 results and for queries of at least four characters, so
    // "abc" skips this pass.
    if (limitForNotes > 0 && filterStringLower.length >= 4) {
        allSearchResults.addAll(
            taskRepository.searchActiveTasks(
                filterStringLower,
                pagingByFilter[SearchFilterPaging.NOTES],
            ),
        )
    }

    /* Filter #4: Filter by checklist items */
    val limitForCheckList = 50 - allSearchResults.size
    // Checklist text is searched whenever fewer than 50 tasks are gathered, with no minimum query
    // length.
    if (limitForCheckList > 0) {
        allSearchResults.addAll(
            taskRepository.searchTasksByText(
                filterStringLower,
                pagingByFilter[SearchFilterPaging.CHECKLIST_ITEM],
            ),
        )
    }

    /* Filter #5: Filter by multi words title */
    val filterWords = filterStringLower.split(" ")

    /* Fetch all tasks containing words */
    var limitForMultipleWords = 50 - allSearchResults.size

    // Kept separately so the sort can rank keyword matches; it stays empty for single-word
    // queries.
    var multipleWordsResult: List<Task> = emptyList()

    // Splitting on single spaces means "foo  bar" also yields an empty word, which counts toward
    // filterWords.size.
    if (filterWords.size > 1 && limitForMultipleWords > 0) {
        multipleWordsResult = taskRepository.searchTasksByKeywords(filterWords, pagingByFilter[SearchFilterPaging.TITLE])
        allSearchResults.addAll(multipleWordsResult)
    }

    /* Filter #6: Filter by Project Label tag (starts with `#`) */
    for (filterWord in filterWords) {
        if (filterWord.startsWith("#") &&
            filterWord.length >= 2
        ) {
            // The remaining limit shrinks by the current result count for every tag word
            limitForMultipleWords -= allSearchResults.size
            // Example: with 10 tasks gathered, the limit is 40 before this loop and 30 after the
            // first tag; if a second tag is reached with 25 tasks, it drops to 5.
            if (limitForMultipleWords <= 0) continue

            // Drops the leading '#', so "#ui" looks up labels by "ui".
            val filteringSearchTypeWord = filterWord.substring(1)

            val labels = labelRepository.loadLabelsByTag(filteringSearchTypeWord, pagingByFilter[SearchFilterPaging.LABEL_TAG])

            for (label in labels) {
                for (taskLabel in taskLabelRepository.fetchTaskLabelsByLabel(label.remoteId)) {
                    taskLabel.taskId?.let {
                        // Each label links to tasks by remoteId, and a linked task is added only
                        // if its status value is at most Completed.
                        taskRepository.loadById(it.toLong())?.let { task ->
                            if (task.status <= TaskStatus.Completed.value) {
                                allSearchResults.add(task)
                            }
                        }
                    }
                }
            }
        }
    }

    /* Filter #7: Filter by tasks assigned users (starts with `@`) */
    for (filterWord in filterWords) {
        if (filterWord.startsWith("@") &&
            filterWord.length >= 2
        ) {
            // Shares the decreasing limit with the tag pass, so tag words can leave no room for
            // user words.
            limitForMultipleWords -= allSearchResults.size
            if (limitForMultipleWords <= 0) continue

            val userWord = filterWord.substring(1)
            // The remaining limit caps how many people are matched by name or email.
            val users = personRepository.searchByNameOrEmail(userWord, limitForMultipleWords)
            allSearchResults.addAll(
                taskRepository.findTasksForPersons(
                    users.map { it.remoteId },
                    pagingByFilter[SearchFilterPaging.USER_ACTIONABLE_TASK],
                ),
            )
        }
    }

    /* Filter #8: Filter by restricted projects */
    if (isRestrictedOnly) {
        // Matches are collected first and removed afterwards, because removing from the set while
        // iterating it would throw ConcurrentModificationException.
        val restrictedTasks = mutableListOf<Task>()
        for (task in allSearchResults) {
            if (checkTaskProjectRestricted(task.remoteId)) {
                restrictedTasks.add(task)
            }
        }
        allSearchResults.removeAll(restrictedTasks.toSet())
    }

    // Copies the set into a list so it can be sorted.
    val resultList = ArrayList(allSearchResults).apply {
        sortWith { o1, o2 ->
            compareSearchTasks(titleResults, multipleWordsResult, o1, o2)
        }
    }

    /* Remove excluded tasks from search results */
    if (excludedIds.isNotEmpty()) {
        // Exclusion happens after sorting and does not refill the freed slots.
        resultList.removeAll { excludedIds.contains(it.remoteId) }
    }
    // A first page replaces the live value, and an empty result still publishes an empty list.
    if (!loadNextPage) {
        if (resultList.isNotEmpty()) {
            val entities = taskTileEntityFactory.mapToTaskTileEntity(resultList, taskTileSettings)
            searchResultsLive.value = SearchTaskResult(SearchType.ProjectsType, entities.toMutableList())
        } else {
            searchResultsLive.value = SearchTaskResult(SearchType.ProjectsType, mutableListOf())
        }
    } else {
        val entities = taskTileEntityFactory.mapToTaskTileEntity(resultList, taskTileSettings)
        // The next page is appended to the entities already shown, or to nothing if no value
        // exists yet.
        val existingEntities = searchResultsLive.value?.taskEntities ?: emptyList()
        val resultEntities = existingEntities.toMutableList()
        resultEntities.addAll(entities)
        searchResultsLive.value = SearchTaskResult(SearchType.ProjectsType, resultEntities)
    }
    // Publishing switches to the main dispatcher.
    withContext(Dispatchers.Main) {
        publishSearchResults()
    }
}

/**
 * Asks compareTasks about title matches, then about keyword matches, and uses the first non-null
 * answer; otherwise it orders by lastStatus value, then by updatedAt, both ascending.
 */
private fun SearchViewModel.compareSearchTasks(
    titleResults: List<Task>,
    multipleWordsResult: List<Task>,
    task1: Task,
    task2: Task,
): Int {
    val firstElementCheckForTitle = compareTasks(task1, task2, titleResults)
    if (firstElementCheckForTitle != null) {
        return firstElementCheckForTitle
    }
    val firstElementCheckForMulti = compareTasks(task1, task2, multipleWordsResult)
    if (firstElementCheckForMulti != null) {
        return firstElementCheckForMulti
    }
    val statusCompare = task1.lastStatus.value.compareTo(task2.lastStatus.value)
    if (statusCompare != 0) {
        return statusCompare
    }
    return task1.updatedAt.compareTo(task2.updatedAt)
}
