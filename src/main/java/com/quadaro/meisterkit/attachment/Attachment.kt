package com.quadaro.meisterkit.attachment

import android.net.Uri

/**
 * An attachment with its name, optional size, type and location.
 */
data class Attachment(
    val name: String,
    val size: Long?,
    val type: Type,
    val uri: Uri,
    val isViewOnly: Boolean = true
) {
    /** holds the mime type string, and our internal [FileType] */
    data class Type(val mime: String, val fileType: FileType)
}
