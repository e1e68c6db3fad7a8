/*
 * Models a global mention suggestion on top of Suggestion, built through its empty constructor, so
 * the inherited person fields keep their defaults. As a data class, its equals and hashCode come
 * from the four constructor properties. Only those four are parcelled, in the order CREATOR reads
 * them.
 */
package com.quadaro.meistertask.features.task.comment.model

import android.os.Parcel
import android.os.Parcelable

import com.linkedin.android.spyglass.mentions.Mentionable
import com.quadaro.meistertask.util.parser.MeisterTag

data class GlobalSuggestion(
    val tagMention: MeisterTag.GlobalMention,
    val suggestionName: String,
    val suggestionIcon: Int,
    val suggestionDesc: String
) : Suggestion() {

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String {
        return when (mode) {
            Mentionable.MentionDisplayMode.FULL -> suggestionName
            else -> ""
        }
    }

    /**
     * Returns the same name that FULL display mode shows.
     */
    override fun p0(): String {
        return suggestionName
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(tagMention, flags)
        out.writeString(suggestionName)
        out.writeInt(suggestionIcon)
        out.writeString(suggestionDesc)
    }

    companion object CREATOR : Parcelable.Creator<GlobalSuggestion> {
        /**
         * Reads with this class's loader so the nested MeisterTag type can be resolved; a null
         * mention or string throws here.
         */
        override fun createFromParcel(parcel: Parcel): GlobalSuggestion =
            GlobalSuggestion(
                parcel.readParcelable(GlobalSuggestion::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<GlobalSuggestion?> = arrayOfNulls(size)
    }
}
