/*
 * Derives an attachment's State from the first check that holds, in the order completed,
 * downloadable, uploading, and otherwise NotAvailable.
 */
package com.quadaro.meistertask.model

import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.model.Attachment

import app.shared.core.util.UploadManager

val Attachment.state: Attachment.State
	get() = when {
		Meistertask.attachmentManager.isCompleted(this) -> Attachment.State.Completed
		Meistertask.attachmentManager.isDownloadable(this) -> Attachment.State.Download
		UploadManager.isUploading(this) -> Attachment.State.Upload
		else -> Attachment.State.NotAvailable
	}
