package com.quadaro.meisterkit.attachment

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import com.quadaro.meisterkit.filepicker.ensureFileExists
import com.quadaro.meisterkit.filepicker.ensureParentExists
import com.quadaro.meisterkit.filepicker.isEmpty
import com.quadaro.meisterkit.utils.MKFileProvider
import com.quadaro.meisterkit.utils.sha256Hex
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository is responsible for fetching files required for an [Attachment] model.
 *
 * 1. When [Attachment.uri] is neither a file URL nor a network URL, it is returned as is
 * 2. Otherwise the file is downloaded into a local cache and a uri for this local file is returned
 *
 * Files are only downloaded once. Later access will use the cached file instead, unless a remote file is cached empty.
 */
class AttachmentRepositoryImpl(
    private val context: Context,
    private val attachmentService: AttachmentService,
) : AttachmentRepository {

    private val directory: File by lazy {
        File(context.filesDir, "attachments")
    }

    override suspend fun getFile(attachment: Attachment): Uri =
        withContext(Dispatchers.IO) {
            val uriString = attachment.uri.toString()
            if (URLUtil.isFileUrl(uriString) || URLUtil.isNetworkUrl(uriString)) {
                val file = attachment.file()
                // Download file if it does not exist, or if it is empty and remote
                if (!file.exists() || file.isEmpty() && URLUtil.isNetworkUrl(uriString)) {
                    download(file, attachment)
                }
                file.uri()
            } else {
                attachment.uri
            }
        }

    private suspend fun download(
        file: File,
        attachment: Attachment
    ) {
        file.ensureFileExists()

        val url = attachment.uri.toString()
        try {
            attachmentService
                .fetch(url)
                .byteStream()
                .use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
    }

    // returns <attachments directory>/<hash of uri>/<name>
    private fun Attachment.file(): File =
        uri.toString().run {
            // Keyed by the SHA-256 hex of the whole uri, so equal names from different uris never
            // share a folder and a repeated uri reuses its cache.
            val folder = File(directory, sha256Hex())
            "${sha256Hex()}/${this@file.name}"
                .let {
                    File(directory, it)
                }.also {
                    // Canonical paths resolve ".." and links, so a name such as "../x" throws
                    // IllegalArgumentException here instead of writing outside the hash folder.
                    require(it.isInside(folder)) { "Attachment name resolves outside of its cache folder" }
                }.ensureParentExists()
        }

    /**
     * The appended separator stops a sibling folder like "<hash>x" from passing the prefix check.
     */
    private fun File.isInside(base: File): Boolean =
        canonicalPath.startsWith(base.canonicalPath + File.separator)

    private fun File.uri(): Uri = MKFileProvider.toUri(context, this)
}
