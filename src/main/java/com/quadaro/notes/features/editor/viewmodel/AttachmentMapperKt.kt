/*
 * Converts a media preview event from the editor into an attachment, taking the file type from the
 * content type alone and parsing the URL into a Uri.
 */
package com.quadaro.notes.features.editor.viewmodel

import android.net.Uri
import com.quadaro.meisterkit.attachment.Attachment
import com.quadaro.meisterkit.attachment.FileType
import editor.bridge.EditorEvent

fun EditorEvent.OpenMediaPreview.toAttachment() =
    Attachment(
        name = fileName,
        null,
        type =
            Attachment.Type(
                mime = contentType,
                fileType = FileType.fromMimeOrExtension(null, contentType),
            ),
        uri = Uri.parse(url),
    )
