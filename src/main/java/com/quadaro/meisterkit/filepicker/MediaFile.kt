/*
 * Pairs a content Uri with the File behind it and makes the pair Parcelable by hand, so it can be
 * passed in bundles and intents.
 */
package com.quadaro.meisterkit.filepicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class MediaFile(val uri: Uri, val file: File) : Parcelable {

    class MediaFileCreator : Parcelable.Creator<MediaFile> {
        /**
         * Reads in the same order writeToParcel writes: the Uri as a Parcelable first, then the
         * File as a Serializable.
         */
        override fun createFromParcel(parcel: Parcel) = MediaFile(
            uri = parcel.readParcelable(MediaFile::class.java.classLoader)!!,
            file = parcel.readSerializable() as File
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaFile>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        out.writeSerializable(file)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaFile> = MediaFileCreator()
    }
}
