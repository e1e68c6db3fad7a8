/*
 * Creates empty .jpg files for camera shots in a picker subfolder of the app cache and pairs each
 * one with a FileProvider content Uri in a MediaFile. createMediaFile runs the steps in order:
 * make sure the folder exists, create the temp file in it, then resolve the file's Uri.
 */
package com.quadaro.meisterkit.filepicker

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

internal object CameraFileHelper {

    private fun createImageFileName(): String {
        // File name is based on system time in milliseconds.
        val timeStamp = System.currentTimeMillis()
        return "camera_image_$timeStamp"
    }

    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri {
        // The authority is the app package name plus a fixed suffix, and it must match a declared
        // provider that covers the cache folder.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".filepicker.fileprovider",
            file
        )
    }

    private fun getPickerCacheDir(context: Context): File {
        //  Stores the photo/file in the cache directory.
        val pickerPath = File(context.cacheDir, "MeisterFilePicker")
        if (!pickerPath.exists()) pickerPath.mkdirs()
        return pickerPath
    }

    @Throws(IOException::class)
    fun createMediaFile(context: Context): MediaFile {
        val pickerCacheDir = getPickerCacheDir(context)
        val file = File.createTempFile(
            /* prefix = */ createImageFileName(), /* suffix = */ ".jpg", /* directory = */
            pickerCacheDir
        )
        val uri = getFileUri(context, file)

        return MediaFile(uri, file)
    }
}
