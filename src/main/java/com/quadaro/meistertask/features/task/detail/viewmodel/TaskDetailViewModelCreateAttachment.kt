/*
 * Converts a local file into an attachment, drops a leading "without_" from its name, ties it to
 * the current task if there is one, and saves it.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.shared.util.LocalAttachmentFile

internal suspend fun TaskDetailViewModel.createAttachmentSuspend(helper: LocalAttachmentFile) {
    // A null conversion stops here, before saving or rating.
    val newAttachment = helper.toAttachment() ?: return
    newAttachment.name = newAttachment.name?.removePrefix("without_")
    task?.let { newAttachment.taskId = it.remoteId }
    newAttachment.save()

    ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
}
