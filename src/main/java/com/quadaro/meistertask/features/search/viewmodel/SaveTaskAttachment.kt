/*
 * Links an attachment to a task and saves it, then runs the success callback on the main
 * dispatcher.
 */
package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.shared.model.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveTaskAttachment(attachment: Attachment, taskId: Long, onSuccess: () -> Unit) {
    // The taskId is set before saving so that the saved record carries the link.
    attachment.taskId = taskId
    attachment.save()
    withContext(Dispatchers.Main) { onSuccess() }
}
