/*
 * Holds the repositories and use cases that feed the task detail screen, and publishes the built
 * list through content. generateContentForAdapter runs the build on the IO dispatcher inside a
 * performance trace. It hands this provider, the task, the trace and the task type to
 * TaskDetailDataProviderGenerateContentForAdapter21. Stable row ids come from a per-instance
 * cache, so the same model keeps its id across rebuilds.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.SubtaskEntity
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.ChecklistItemRepository
import com.quadaro.shared.repository.ChecklistRepository
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.ObjectActionRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectImageRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.ProjectSettingRepository
import com.quadaro.shared.repository.SubtaskRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.repository.TimelineItemRepository
import com.quadaro.shared.repository.WorkIntervalRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.tracking.performance.PerformanceTrace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class TaskDetailDataProvider(
    internal val getUserRole: ProjectRoleProvider,
    internal val getTaskWatchers: GetTaskSubscriptions,
    internal val getTaskAssignee: GetTaskAssigneeUseCase,
    internal val projectSettingRepository: ProjectSettingRepository,
    internal val subtasksRepository: SubtaskRepository,
    internal val projectRepository: ProjectRepository,
    internal val activityRepository: ActivityRepository,
    internal val attachmentRepository: AttachmentRepository,
    internal val checklistRepository: ChecklistRepository,
    internal val checklistItemRepository: ChecklistItemRepository,
    internal val commentRepository: CommentRepository,
    internal val objectActionRepository: ObjectActionRepository,
    internal val personRepository: PersonRepository,
    internal val timelineItemRepository: TimelineItemRepository,
    internal val workIntervalRepository: WorkIntervalRepository,
    internal val projectImageRepository: ProjectImageRepository,
    internal val taskRepository: TaskRepository,
    internal val appPerformance: AppPerformance
) {
    companion object

    /**
     * Read once, when the provider is constructed.
     */
    internal val context = Meistertask.appContext
    internal var currentPerson: Person? = null

    /**
     * Only code in this module can write it; other code observes the read-only content.
     */
    internal val contentLiveData = MutableLiveData<List<TaskDetailAdapter.ListItem>>()
    val content: LiveData<List<TaskDetailAdapter.ListItem>>
        get() = contentLiveData

    var watcherIds: List<Long> = emptyList()
        private set

    var sectionIndices: Array<IntArray> = arrayOf()
    var rowIndices = IntArray(0)

    /**
     * Remote ids of the task's checklists at the last build; ObservedChangeFilter matches checklist
     * item changes against them.
     */
    var checklistIds: List<Long> = emptyList()

    /**
     * Maps a class-and-id key to a row id. It only grows and is never cleared here, so ids stay
     * fixed for this provider's lifetime.
     */
    private val stableIdCache = HashMap<String, Int>()
    /**
     * Ids are handed out from 1000 upward, one per new key.
     */
    private var nextStableId = 1000L.toInt()

    // Returns the id cached for the model's class and id, handing out the next free one on first use
    internal fun stableIdFor(model: BaseMeisterModel): Int {
        // A Task with internalOrRemoteId 42 gives the key "Task-42". The first new key gets 1000
        // and the next 1001, while a repeated key returns its cached id.
        val key = String.format("%s-%s", model.javaClass.simpleName, model.internalOrRemoteId)
        val cached = stableIdCache[key]
        return if (cached != null) {
            cached
        } else {
            val id = nextStableId++
            stableIdCache[key] = id
            id
        }
    }

    internal fun stableIdForSubtask(subtaskEntity: SubtaskEntity): Int {
        return stableIdFor(
            Task().apply {
                remoteId = subtaskEntity.taskId()
            }
        )
    }

    suspend fun generateContentForAdapter(task: Task?, taskType: TaskDetailViewModel.TaskType?) {
        appPerformance.trace("taskDetailDataProvider") { trace ->
            if (task == null) return@trace
            // Moves the build off the caller's dispatcher. The suspend call returns only when the
            // build is done.
            withContext(Dispatchers.IO) {
                generateContentOnBackground(task, taskType, trace)
            }
        }
    }

    private suspend fun generateContentOnBackground(task: Task, taskType: TaskDetailViewModel.TaskType?, trace: PerformanceTrace) {
        // coroutineScope returns only after every child coroutine started in it has finished, so
        // the trace and withContext cover the whole build.
        coroutineScope {
            TaskDetailDataProviderGenerateContentForAdapter21(this@TaskDetailDataProvider, task, trace, taskType)(this)
        }
    }
}
