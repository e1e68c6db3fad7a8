/*
 * Deletes an attachment and logs a tracking event.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import app.tracking.TrackableEvent
import com.quadaro.shared.model.Attachment
import tracking.AttachmentDeleteEvent

internal suspend fun TaskDetailViewModel.deleteAttachmentWork(attachment: Attachment?) {
    attachment?.delete()
    // Tracked even when the attachment is null.
    TrackableEvent.track(AttachmentDeleteEvent())
}
