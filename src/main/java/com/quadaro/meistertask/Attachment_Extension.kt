/*
 * Derives an attachment's transfer state from the download utilities and the upload manager. The
 * checks run in order, so a downloaded attachment reads Completed even while an upload is running,
 * and one matching none is NotAvailable.
 */
package com.quadaro.meistertask

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.util.AttachmentUploadManager

val Attachment.state: Attachment.State
    get() {
        return when {
            Meistertask.attachmentUtils.isDownloaded(this) -> Attachment.State.Completed
            Meistertask.attachmentUtils.isDownloading(this) -> Attachment.State.Download
            AttachmentUploadManager.isUploading(this) -> Attachment.State.Upload
            else -> Attachment.State.NotAvailable
        }
    }
