package com.quadaro.meistertask.features.task.detail.viewmodel

import app.tracking.TrackableEvent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.Reaction
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.CommentRepository
import com.quadaro.shared.repository.VoteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import logging.Logger
import tracking.TaskTimetrackingEvent

/**
 * Retrieves and manages data for a task. Including comments, attachments and task details
 */
class TaskDetailViewModel : BaseViewModel2<Task>(), TaskTitleViewModel.TitleValidator {

    private val _isTaskValidLiveData = MutableLiveData<Boolean>()

    /** The current type of the task. */
    enum class TaskType { NEW, RECURRING, EXISTING }

    var currentUser: Person? = null

    /** Use this channel to notify that something changed on the underlying activity models (like reactions)*/
    private val taskActivityChangeChannel: Channel<Int>
    private val voteRepository: VoteRepository
    private val commentRepository: CommentRepository
    private var taskAlreadySaved: Boolean = false

    fun toggleActivityReaction(activityModel: ActivityModel, reaction: Reaction, onlyAddReaction: Boolean) {
        val activity = activityModel.activity ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Check if I already reacted
            val vote = voteRepository.loadById(activity.remoteId).filter { it.personId == currentUser?.remoteId }.find { it.reactionType == reaction.key }

            when {
                // With onlyAddReaction set and a vote already present, neither branch matches, so
                // an existing reaction is kept rather than removed.
                vote != null && !onlyAddReaction -> {
                    // vote found, so I can delete it
                    vote.delete()
                }

                vote == null -> {
                    // no vote found, so I can create a new one
                    voteRepository.create().apply {
                        votableId = activity.remoteId
                        votableType = "PaperTrail::Version"
                        personId = currentUser?.remoteId
                        targetType = activity.itemType
                        reactionType = reaction.key
                        save()
                    }
                }
            }
            // Sent after every path, including the one where nothing changed.
            taskActivityChangeChannel.send(1)
        }
    }

    fun toggleAttachmentStarred(attachment: Attachment?) {
        attachment ?: return
        // Read before launching so the toggle flips the value seen at call time, not whatever it
        // is when the block runs.
        val starred = attachment.starred
        runInViewModelScope {
            attachment.starred = !starred
            attachment.save()
        }
    }

    /**
     * Start or stop time tracking for current task and user
     */
    fun toggleTimeTracking() {
        // Does nothing when currentUser is null.
        viewModelScope.launch(Dispatchers.IO) {
            // Check if I'm already tracking, stop it if true
            // Otherwise create new workInterval and start tracking
            currentUser?.let {
                val workInterval = task?.getActiveWorkInterval(userId = it.remoteId)
                if (workInterval != null) {
                    finishTimeTracking(workInterval)
                } else {
                    startTimeTracking()
                    // Only starting is tracked; finishing records no event.
                    TrackableEvent.track(TaskTimetrackingEvent())
                }
            }
        }
    }

    fun updateFormattedTextForComment(commentId: Long?) {
        // A null id does nothing.
        commentId?.let { id ->
            viewModelScope.launch {
                commentRepository.loadById(id, skipMappings = true)?.let {
                    it.formattedText = null
                    it.saveWithoutChangeEntry(syncRequired = true)
                }
            }
        }
    }

    private fun saveTask() {
        viewModelScope.launch(Dispatchers.IO) {
            // Once taskAlreadySaved is set, later calls only log and write nothing.
            if (!taskAlreadySaved) {
                // New tasks are stored without a change entry but still flagged for sync; existing
                // tasks go through save().
                if (isNewTask) {
                    task?.saveWithoutChangeEntry(syncRequired = true)
                } else {
                    task?.save()
                }
            } else {
                Logger.log("The task was already saved and finished, don't save it again.")
            }
        }
    }

    override fun isTaskValid(valid: Boolean) {
        // LiveData.value may only be set on the main thread, so callers must stay there.
        _isTaskValidLiveData.value = valid
    }

    class Builder() : Parcelable {
        /**
         * -1 is the default when no task id is given.
         */
        var taskID: Long = -1L
        var taskType: TaskType = TaskType.EXISTING
        var savedInstanceState: Bundle? = null
        var taskToken: String? = null
        var checklistIdFromIntent: Long? = null
        var sectionIdFromIntent: Long? = null
        var assigneeIdFromIntent: Long? = null
        var attachmentUri: Uri? = null
        var tempNotes: String? = null
        var isFromPush: Boolean = false
        var isFromParentTask: Boolean = false

        /**
         * Fields must be read in exactly the order writeToParcel writes them; any change to one
         * method has to be mirrored in the other, or later fields read the wrong bytes.
         */
        constructor(parcel: Parcel) : this() {
            savedInstanceState = parcel.readBundle(Bundle::class.java.classLoader)
            taskID = parcel.readLong()
            taskToken = parcel.readString()
            taskType = parcel.readSerializable() as TaskType
            checklistIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            sectionIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            assigneeIdFromIntent = parcel.readValue(Long::class.java.classLoader) as? Long
            attachmentUri = parcel.readParcelable<Parcelable>(Uri::class.java.classLoader) as? Uri
            tempNotes = parcel.readString()
            isFromPush = parcel.readInt() == 1
            isFromParentTask = parcel.readInt() == 1
        }

        /**
         * 0 because nothing written holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Nullable Longs go through writeValue so that null round-trips; the reader's "as? Long"
         * turns it back into null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeBundle(savedInstanceState)
            parcel.writeLong(taskID)
            parcel.writeString(taskToken)
            parcel.writeSerializable(taskType)
            parcel.writeValue(checklistIdFromIntent)
            parcel.writeValue(sectionIdFromIntent)
            parcel.writeValue(assigneeIdFromIntent)
            parcel.writeParcelable(attachmentUri, flags)
            parcel.writeString(tempNotes)
            // Booleans are stored as 1 or 0; the reader treats any value other than 1 as false.
            parcel.writeInt(if (isFromPush) 1 else 0)
            parcel.writeInt(if (isFromParentTask) 1 else 0)
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<Builder> {
            override fun createFromParcel(parcel: Parcel): Builder = Builder(parcel)

            override fun newArray(size: Int): Array<Builder?> = arrayOfNulls(size)
        }
    }

    sealed class TaskEvent {
        data object GUEST_LOST_ACCESS : TaskEvent()

        data object TASK_DELETED : TaskEvent()
    }

    interface Factory {
        fun create(
            builder: Builder,
            getUserRole: ProjectRoleProvider,
            setTaskSection: SetTaskSectionUseCase,
            getTaskWatchers: GetTaskSubscriptions,
            localChangesState: LocalChangesChecker
        ): TaskDetailViewModel
    }
}
