/*
 * Builds and filters the mention suggestions for one task. A coroutine runs at construction and
 * again whenever taskId changes. It reads the task's project, the project's members, the task's
 * watchers and assignee, and the project's groups, and caches them as three suggestion lists.
 * filterSuggestions then reads those caches synchronously and matches them against the typed
 * query, placing the all and here global mentions first when they are permitted. Until a load
 * finishes, the caches hold their previous or empty contents.
 */
package com.quadaro.meistertask.features.task.usecase

import android.content.Context
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion
import comment.suggestion.Suggestion
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptionsImpl
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.toPerson
import com.quadaro.shared.repository.GroupRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetSuggestions(
    private val scope: CoroutineScope,
    taskId: Long,
    private val getTaskAssignee: GetTaskAssigneeUseCase = GetTaskAssignee.getInstance(),
    private val getTaskWatchers: GetTaskSubscriptions = GetTaskSubscriptionsImpl(),
    private val projectRepository: ProjectRepository = ProjectRepository.getInstance(),
    private val personRepository: PersonRepository = PersonRepository.getInstance(),
    private val groupRepository: GroupRepository = GroupRepository.getInstance()
) {
    private val context: Context = Meistertask.appContext
    /**
     * Holds the running load, so that starting a new load cancels the one still in flight for an
     * older taskId.
     */
    private var job: Job? = null

    /**
     * All three caches start empty, so filtering before the first load completes can only yield
     * the global mentions.
     */
    private var projectMembers: List<Suggestion> = emptyList()
    private var taskMembers: List<Suggestion> = emptyList()
    private var groups: List<Suggestion> = emptyList()

    /**
     * Assigning the same id is ignored; a different id launches a reload on the shared scope.
     */
    var taskId: Long = taskId
        set(value) {
            if (field == value) {
                return
            }
            field = value
            scope.launch {
                loadSuggestions()
            }
        }

    /**
     * This block must stay below the property declarations, or taskId and job would not be
     * initialized when the load starts.
     */
    init {
        loadSuggestions()
    }

    fun loadSuggestions() {
        if (job?.isActive == true) {
            job?.cancel()
        }

        job = scope.launch {
            // If no project is found, the load ends early and every cache keeps whatever it held
            // before.
            val project = projectRepository.getProject(Identifier.Id(taskId)) ?: return@launch

            projectMembers = personRepository
                .findProjectMembersWithRole(project.remoteId, true)
                .map { Suggestion(it.toPerson()) }
                .sortedWith(compareBy { it.displayName })

            val watcherIdList = getTaskWatchers.getSubscriptions(taskId)
                .mapNotNull { it.personId }
            // The assignee's remote id is appended even when that person is already a watcher, so
            // the same id can appear twice in the lookup list.
            val interestedIdList = watcherIdList.toMutableList()

            getTaskAssignee.getAssignee(taskId)?.remoteId?.let { assigneeId ->
                interestedIdList.add(assigneeId)
            }

            taskMembers = personRepository
                .findAllByIds(interestedIdList)
                .map { Suggestion(it) }

            // A null group list becomes empty. Groups with a null name sort first and are shown as
            // Unknown.
            val projectGroups = groupRepository.getGroups(project.remoteId).orEmpty()
                .sortedWith(compareBy { it.name })

            groups = projectGroups.map {
                GroupSuggestion(
                    groupId = it.remoteId,
                    suggestionName = it.name ?: "Unknown",
                    suggestionIcon = DrawableResources.GROUP_AVATAR,
                    membersCount = it.activePersons.size
                )
            }
        }
    }

    fun filterSuggestions(
        queryToken: QueryToken,
        isAllMentionAllowed: Boolean,
        isHereMentionAllowed: Boolean,
        isProjectMembersAllowed: Boolean,
        isGroupMentionAllowed: Boolean
    ): List<Suggestion> {

        // An empty query matches everything, since contains("") is true. Typing "" therefore lists
        // every permitted candidate, while "al" keeps only names containing those letters.
        val keywords = queryToken.keywords.lowercase()
        val filteredDataList = arrayListOf<Suggestion>()

        // Adding all Mention
        if (isAllMentionAllowed) {
            val allMentionName =  context.getString(ResourceIds.ALL_MENTION_NAME)
            if (allMentionName.contains(keywords, ignoreCase = true)) {
                filteredDataList.add(
                    GlobalSuggestion(
                        tagMention = MeisterTag.AllMention,
                        suggestionName = allMentionName,
                        suggestionIcon = DrawableResources.ALL_MENTION_AVATAR,
                        suggestionDesc = context.getString(ResourceIds.ALL_MENTION_DESCRIPTION)
                    )
                )
            }
        }

        // Adding here Mention
        if (isHereMentionAllowed) {
            val hereMentionName =  context.getString(ResourceIds.HERE_MENTION_NAME)
            if (hereMentionName.contains(keywords, ignoreCase = true)) {
                filteredDataList.add(
                    GlobalSuggestion(
                        tagMention = MeisterTag.HereMention,
                        suggestionName = hereMentionName,
                        suggestionIcon = DrawableResources.HERE_MENTION_AVATAR,
                        suggestionDesc = context.getString(ResourceIds.HERE_MENTION_DESCRIPTION)
                    )
                )
            }
        }

        // Adding group mention after filtering group members
        if (isGroupMentionAllowed) {
            groups.forEach {
                // The cast holds because loadSuggestions fills groups with GroupSuggestion
                // instances only.
                val group = it as GroupSuggestion
                val groupName = group.suggestionName
                if (groupName.contains(keywords, ignoreCase = true)) {
                    // Rebuilds the suggestion with the same fields and the group avatar.
                    filteredDataList.add(
                        GroupSuggestion(
                            groupId = group.groupId,
                            suggestionName = groupName,
                            suggestionIcon = DrawableResources.GROUP_AVATAR,
                            membersCount = group.membersCount,
                        )
                    )
                }
            }
        }

        // adding project members after filtering project members
        if (isProjectMembersAllowed) {
            // People come after the all, here and group entries, in the sorted display-name order
            // of the cache.
            projectMembers.forEach { suggestion ->
                if (suggestion.getSuggestiblePrimaryText().contains(keywords, ignoreCase = true)) {
                    filteredDataList.add(suggestion)
                }
            }
        } else {
            // Watchers and the assignee are offered only when project members are not, so the two
            // person lists are never combined.
            filteredDataList.addAll(taskMembers.filter { it.getSuggestiblePrimaryText().contains(keywords, ignoreCase = true) }) // add task members if project member is not allow
        }
        return filteredDataList
    }
}
