/*
 * Builds, without executing, Graph API POST requests to "me/staging_resources" that attach an
 * image as the "file" parameter. uploadImageUri chooses how to attach the image by checking the
 * Uri, and for one case delegates to uploadImageFile, which opens the file read-only.
 */
package app.share.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.FacebookException
import com.facebook.HttpMethod
import g2.AccessToken
import g2.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import u2.G_2

object StagingImageUploader {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadImageUri(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val imagePath = imageUri.path
        // Branches are tried in order. If G_2.b0 passes but the path is null, the first branch is
        // skipped and G_2.Y is checked next; if neither passes, FacebookException is thrown.
        return when {
            G_2.b0(imageUri) && imagePath != null -> uploadImageFile(
                accessToken,
                File(imagePath),
                callback
            )

            G_2.Y(imageUri) -> GraphRequest(
                accessToken,
                "me/staging_resources",
                Bundle(1).apply {
                    // The attachment's content type is always "image/png", whatever format the
                    // image actually has.
                    val attachment = GraphRequest.g_2(
                        imageUri,
                        "image/png"
                    )
                    putParcelable("file", attachment)
                },
                HttpMethod.POST,
                callback
            )

            else -> throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadImageFile(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?,
    ): GraphRequest {
        // ParcelFileDescriptor.open throws FileNotFoundException when the file cannot be opened,
        // which is why both methods declare that exception.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.g_2(
            descriptor,
            "image/png"
        )
        val parameters = Bundle(1).apply {
            putParcelable("file", attachment)
        }
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback
        )
    }
}
