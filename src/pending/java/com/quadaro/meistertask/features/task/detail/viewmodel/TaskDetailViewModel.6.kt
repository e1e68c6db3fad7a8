package com.quadaro.meistertask.features.task.detail.viewmodel

import tracking.EventTracker
import androidx.lifecycle.viewModelScope
import com.quadaro.meisterkit.rating.RatingManager
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtask
import com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtask
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.AttachmentSource
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.repository.CommentRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import logging.Logger
import tracking.CommentDeleteEvent
import tracking.TaskDeleteEvent
import tracking.TaskSubtaskCreateEvent
import tracking.TaskSubtaskDetachEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskDetailViewModel @AssistedInject constructor(
    @Assisted val builder: Builder,
    @Assisted private val getProjectRole: ProjectRoleProvider,
    @Assisted private val setTaskSection: SetTaskSectionUseCase,
    @Assisted private val getTaskWatchers: GetTaskSubscriptions,
    @Assisted private val localChangesChecker: LocalChangesChecker
) : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

    @AssistedFactory
    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }

    enum class TaskType {
        NEW, RECURRING, EXISTING
    }

    protected var currentUser: Person? = null

    private val createSubtask: CreateSubtask
    val ratingManager: RatingManager
    private val detachSubtask: DetachSubtask
    private val attachmentRepository: AttachmentRepository
    private val commentRepository: CommentRepository

    var isNewTask: Boolean = false
        private set

    fun createComment(commentText: String) {
        task ?: return
        Logger.debug("create comment task id %d", mainModelId)

        viewModelScope.launch {
            commentRepository.create().apply {
                this.taskID = mainModelId
                // personID is left unset when there is no current user or it has no remote id.
                currentUser?.remoteId?.let { this.personID = it }
                this.text = commentText
                save()
            }
        }

        // Fires right after the save is launched, not after it completes.
        ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
    }

    fun createLinkAttachment(link: String, title: String?) {
        // A blank or null title falls back to the link. Names over 255 characters are cut to 251
        // plus "...", so a 300-character link is stored as 254 characters.
        val name = (if (title.isNullOrBlank()) link else title)
            .trim()
            .run { if (length > 255) substring(0, 251) + "..." else this }

        val attachment = attachmentRepository.create().apply {
            source = AttachmentSource.URL.id
            this.name = name
            this.url = link
            // taskId stays unset when the task has no remote id yet.
            this@TaskDetailViewModel.task?.remoteId?.let { taskId = it }
        }

        viewModelScope.launch {
            // Attachments on a task still marked new are saved without a change entry; otherwise
            // they go through save().
            if (isNewTask) {
                attachment.saveWithoutChangeEntry(true)
            } else {
                attachment.save()
            }

            ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
        }
    }

    fun createSubtask(name: CharSequence) {
        viewModelScope.launch {
            // The new-task flag here comes from the builder's task type, not from isNewTask.
            createSubtask.createSubtask(mainModelId, name.toString(), builder.taskType == TaskType.NEW)
            EventTracker.track(TaskSubtaskCreateEvent())
        }
    }

    fun deleteAttachment(attachment: Attachment?) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAttachmentWork(attachment)
        }
    }

    fun deleteChecklist() {
        viewModelScope.launch(Dispatchers.IO) {
            if (task != null) {
                // Checklist numbers are recomputed only for existing tasks, but the change
                // notification is sent either way.
                if (!isNewTask) {
                    task?.updateChecklistNumbers()
                }
                task?.sendChangeNotification(Change.Type.UPDATE, null)
            }
        }
    }

    fun deleteComment(activityModel: ActivityModel?) {
        activityModel ?: return

        runInViewModelScope {
            val comment = commentRepository.loadById(activityModel.commentId, false)

            if (isNewTask) {
                comment?.deleteWithoutChangeEntry(true)
            } else {
                comment?.delete()
            }

            // Tracked even when no comment was found for the id.
            EventTracker.track(CommentDeleteEvent())
        }
    }

    fun deleteTask(onTaskDeleted: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Deleting only marks the task Trashed and saves it; the row is kept.
            task?.status = Task.TaskStatus.Trashed
            task?.save()

            // The callback runs on Main because the save runs on the IO dispatcher.
            withContext(Dispatchers.Main) {
                onTaskDeleted()
            }
        }

        // Tracked as soon as the delete is launched, before the save finishes.
        EventTracker.track(TaskDeleteEvent())
    }

    fun detachSubtask(parentTaskId: Long) {
        viewModelScope.launch {
            detachSubtask.detach(parentTaskId, mainModelId)
            EventTracker.track(TaskSubtaskDetachEvent())
        }
    }
}
