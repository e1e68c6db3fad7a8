/*
 * Keeps a live list of one task's attachments and reloads it from the repository when attachment
 * changes touch that task. On construction it subscribes to batch change notifications for
 * Attachment and loads once, and onCleared unsubscribes. Loading takes the task's remote id from
 * the shared TaskDetailViewModel and publishes nothing if the task or its remote id is null.
 */
package com.quadaro.meistertask.features.task.attachment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.AttachmentRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.ModelChangeNotifier.BatchChangeListener
import com.quadaro.shared.model.BaseMeisterModel.Companion.findModelWithId
import kotlinx.coroutines.launch

class AttachmentOverviewViewModel(
    private val taskDetailViewModel: TaskDetailViewModel,
    private val attachmentRepository: AttachmentRepository
) : BaseViewModel2<BaseMeisterModel>(), BatchChangeListener {

    private val mutableAttachments = MutableLiveData<List<Attachment>>()
    val attachments: LiveData<List<Attachment>> = mutableAttachments

    /**
     * The listener is registered before the first load, so a change that arrives while that load
     * runs still triggers a reload.
     */
    init {
        registerListener()

        loadAttachments()
    }

    private fun registerListener() {
        ModelChangeNotifier.getInstance().addBatchListener(this, Attachment::class.java)
    }

    private fun unregisterListener() {
        ModelChangeNotifier.getInstance().removeBatchListener(this, Attachment::class.java)
    }

    private fun loadAttachments() = viewModelScope.launch {
        taskDetailViewModel.task?.remoteId?.let { taskRemoteId ->
            val attachments = attachmentRepository.findAllByTaskId(taskRemoteId)
            // viewModelScope runs on the main dispatcher, so value is set directly instead of
            // through postValue.
            mutableAttachments.value = attachments
        }
    }

    override fun onBatchChanged(
        clazz: Class<*>?,
        idsInserted: Set<Long>,
        idsUpdated: Set<Long>,
        idsDeleted: Set<Long>
    ) {
        if (clazz == Attachment::class.java) {
            when {
                // Any deletion reloads unconditionally, without matching the deleted ids to this
                // task.
                idsDeleted.isNotEmpty() -> loadAttachments()
                else -> {
                    // To check if a newly added or edited attachment affects this task.
                    val modifiedIds = idsInserted + idsUpdated
                    runInViewModelScope {
                        val modifiedTaskIds = modifiedIds.map { modifiedAttachmentId ->
                            findModelWithId(Attachment::class.java, modifiedAttachmentId)?.taskId
                        }

                        // Example: inserted {5} and updated {7}, where attachment 5 has taskId 12
                        // and 7 is not found, give [12, null], so the list reloads only when
                        // mainModelId is 12.
                        if (modifiedTaskIds.any { it == taskDetailViewModel.mainModelId }) loadAttachments()
                    }
                }
            }
        }
    }

    /**
     * Unregistering stops the singleton notifier from calling back into this cleared view model.
     */
    override fun onCleared() {
        unregisterListener()
        super.onCleared()
    }

    interface Factory {
        fun create(taskDetailViewModel: TaskDetailViewModel): AttachmentOverviewViewModel
    }
}
