/*
 * Lists the products the kit can tell apart. It is Parcelable by writing only the constant's name,
 * which CREATOR turns back into the constant with valueOf, so a parcel must hold one of these
 * exact names.
 */
package com.quadaro.meisterkit.common

import android.os.Parcel
import android.os.Parcelable

@Suppress("EntryName")
enum class MeisterProduct : Parcelable {
    MeisterTask,
    MindMeister,
    Unknown;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MeisterProduct> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<MeisterProduct?> = arrayOfNulls(size)
    }
}
