package com.quadaro.notes.features.editor.viewmodel

import android.net.Uri
import com.quadaro.meisterkit.attachment.Attachment2
import com.quadaro.meisterkit.attachment.FileType
import editor.bridge.EditorEvent

/**
 * The second argument is passed positionally as null; the file type comes only from contentType.
 */
fun EditorEvent.OpenMediaPreview.toAttachment() =
    Attachment2(
        name = fileName,
        null,
        type =
            Attachment2.AttachmentType(
                fileMime = contentType,
                fileType = FileType.fromMimeType(null, contentType),
            ),
        url = Uri.parse(url),
    )
