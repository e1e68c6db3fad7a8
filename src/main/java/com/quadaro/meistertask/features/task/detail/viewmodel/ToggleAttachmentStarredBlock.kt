/*
 * Flips the starred flag of one attachment and persists it. When starring, every currently starred
 * attachment of the task is unstarred and saved first.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Attachment
import kotlinx.coroutines.CoroutineScope

internal class ToggleAttachmentStarredBlock(
    private val isAttachmentStarred: Boolean,
    private val viewModel: TaskDetailViewModel,
    private val attachment: Attachment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!isAttachmentStarred) {
            viewModel.taskAttachments.filter { it.starred }.map { attach ->
                attach.starred = false
                // New tasks save with saveWithoutChangeEntry(true) and existing ones with save().
                // The toggled attachment below follows the same rule.
                if (viewModel.isNewTask) {
                    attach.saveWithoutChangeEntry(true)
                } else {
                    attach.save()
                }
            }
        }
        // For example, isAttachmentStarred false sets starred to true after the others are
        // cleared.
        attachment.starred = !isAttachmentStarred
        if (viewModel.isNewTask) {
            attachment.saveWithoutChangeEntry(true)
        } else {
            attachment.save()
        }
    }
}
