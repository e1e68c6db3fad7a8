package com.quadaro.meisterkit.attachment

import android.net.Uri

/**
 *  Implementations of this class are responsible for downloading files from the uri in [Attachment]
 *  and returning a file, in the form of a local Uri, to the caller. It is therefore responsible for
 *  caching files and making them content URIs.
 */
interface AttachmentRepository {

    /**
     * fetches the actual data of the given [attachment] and returns a Uri
     */
    suspend fun getFile(attachment: Attachment): Uri
}
