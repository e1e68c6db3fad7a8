/*
 * Names a task either by a string token or by a numeric id, and makes each form Parcelable by
 * writing and reading back its single field.
 */
package com.quadaro.shared.model

import android.os.Parcel
import android.os.Parcelable

sealed interface TaskIdentifier : Parcelable {
    class Token(val token: String) : TaskIdentifier {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(token)

        companion object {
            // @JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
            // looks up by that name.
            @JvmField
            val CREATOR = object : Parcelable.Creator<Token> {
                // Reads the one string writeToParcel wrote; `!!` throws if the parcel holds null
                // there.
                override fun createFromParcel(parcel: Parcel): Token = Token(parcel.readString()!!)

                override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
            }
        }
    }

    class Id(val taskId: Long) : TaskIdentifier {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeLong(taskId)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Id> {
                // Reads exactly the single long that writeToParcel wrote.
                override fun createFromParcel(parcel: Parcel): Id = Id(parcel.readLong())

                override fun newArray(size: Int): Array<Id?> = arrayOfNulls(size)
            }
        }
    }
}
