/*
 * Extension members that turn an Attachment into things the UI can use: a loadable URL, an icon
 * resource, a transfer state and a Uri. getAttachmentUrl picks a URL by size and turns a relative
 * path into an absolute one using the current environment's base URL. icon checks the attachment's
 * source first and falls back to the file type. state asks the download helpers before checking
 * for pending upload work. uri makes sure the string has an http or https scheme before it is
 * parsed.
 */
package com.quadaro.meistertask.model

import android.net.Uri
import android.util.Patterns
import com.quadaro.meisterkit.attachment.FileType
import com.quadaro.meisterkit.attachment.icon
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.AttachmentSource
import com.quadaro.shared.model.Uploadable
import com.quadaro.shared.service.UploadWorker

fun Attachment.getAttachmentUrl(isFullSizeImage: Boolean = false): String? {
    // Full size tries largeUrl and then url, while thumbnails try thumbUrl and then mediumUrl. If
    // both choices are null, the result is null.
    val absoluteUrl = if (isFullSizeImage) this.largeUrl ?: this.url else this.thumbUrl ?: this.mediumUrl
    return when {
        absoluteUrl == null -> null
        // relative urls are prefixed with the base url of the current environment
        !Patterns.WEB_URL.matcher(absoluteUrl).matches() ->
            AccountEnvironment.current().resolveBaseUrl("https://www.webapp.example") + absoluteUrl
        else -> absoluteUrl
    }
}

val Attachment?.icon: Int?
    get() {
        // The stored source is converted to Int and looked up with getFromId. A null attachment or
        // null source goes to the else branch, which returns null for a null attachment.
        return when (this?.source?.let { AttachmentSource.getFromId(it.toInt()) }) {
            AttachmentSource.URL -> {
                DrawableResources.ic_attachment_url
            }
            AttachmentSource.ONEDRIVE -> {
                DrawableResources.ic_attachment_onedrive
            }
            AttachmentSource.GOOGLE -> {
                DrawableResources.ic_attachment_google
            }
            else -> {
                this?.let { FileType.fromMimeOrExtension(it.fileExtension, it.contentType).icon() }
            }
        }
    }

val Attachment.state: Attachment.State
    get() {
        return when {
            // The checks run in order, so an attachment that is already downloaded reports
            // Completed even if upload work is still pending for its remoteId.
            Meistertask.attachmentUtils.isDownloaded(this) -> Attachment.State.Completed
            Meistertask.attachmentUtils.isDownloading(this) -> Attachment.State.Download
            UploadWorker.hasPendingWork(Uploadable.Type.ATTACHMENT, remoteId) -> Attachment.State.Upload
            else -> Attachment.State.NotAvailable
        }
    }

val Attachment.uri: Uri
    get() {
        val urlString = url
        return if (urlString != null && (urlString.startsWith("http://") || urlString.startsWith("https://")))
            Uri.parse(url)!!
        else
            Uri.parse("http://$url")!!
    }
