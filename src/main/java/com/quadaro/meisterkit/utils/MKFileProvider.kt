/*
 * Exposes files through the FileProvider whose authority is the package name plus
 * ".meisterkit.fileprovider", turning a File into a content Uri.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class MKFileProvider : FileProvider() {
    companion object {
        fun getAuthority(context: Context) = context.packageName + ".meisterkit" + ".fileprovider"
        fun toUri(context: Context, file: File): Uri = getUriForFile(context, getAuthority(context), file)
    }
}
