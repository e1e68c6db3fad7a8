/*
 * Defines the tags that comments use: each object holds a lazily built regex for the stored form
 * of a tag and builders for that stored form and for a display form with a name. MeisterTagsParser
 * writes the stored forms (buildTag) when saving a comment. Its renderMentions swaps each regex
 * match for the display form (buildTagWithName). AllMention and HereMention carry a fixed markup
 * string and are Parcelable, and they come back from a Parcel as the same singleton.
 */
package com.quadaro.meistertask.util.parser

import android.os.Parcel
import android.os.Parcelable

/**
 * Representation of all different tags (or structures) that are currently supported.
 */
sealed class MeisterTag {
    object QUOTE : MeisterTag() {
        // This pattern breaks if there's a quote in a quote.
        val pattern: Regex by lazy {
            // Group 1 is the comment id, group 2 the person id and group 3 the quoted text. (.|\n)
            // lets the text span lines, and the lazy *? stops at the first closing tag.
            Regex("<meister_quote comment-id=(\\d+) person-id=(\\d+)>((.|\\n)*?)</meister_quote>")
        }

        fun buildTag(quoteCommentId: Long, quoteAuthorId: Long, quote: String): String {
            // Ends with a newline, so any text appended after the tag starts on a new line.
            return "<meister_quote comment-id=$quoteCommentId person-id=$quoteAuthorId>$quote</meister_quote>\n"
        }
    }

    /**
     * Parcels as the single int 1 and carries no other data.
     */
    open class ParcelableMeisterTag : MeisterTag(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ParcelableMeisterTagCreator : Parcelable.Creator<ParcelableMeisterTag> {
            override fun createFromParcel(parcel: Parcel): ParcelableMeisterTag {
                // Reads back the int that writeToParcel wrote, so the parcel position stays in
                // step.
                parcel.readInt() // Valuable stuff to read from parcel go here
                // Each read builds a new instance, so the result is not the same object that was
                // written.
                return ParcelableMeisterTag()
            }

            override fun newArray(size: Int): Array<ParcelableMeisterTag?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelableMeisterTag> = ParcelableMeisterTagCreator()
        }
    }

    /**
     * Tags with a fixed markup string: formatGlobalMention renders a tagString, and parseComment
     * writes one straight into the stored comment.
     */
    interface MarkupTag : Parcelable {
        val tagString: String
    }

    object AllMention : ParcelableMeisterTag(), MarkupTag {
        override val tagString: String
            get() = markup

        /**
         * Set when the object is initialised, before any caller can read tagString.
         */
        private val markup: String = "<all/>"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class AllMentionCreator : Parcelable.Creator<AllMention> {
            override fun createFromParcel(parcel: Parcel): AllMention {
                parcel.readInt() // Valuable stuff to read from parcel go here
                // Returns the singleton instead of a new object, so identity checks against
                // AllMention still hold after unparcelling.
                return AllMention
            }

            override fun newArray(size: Int): Array<AllMention?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AllMention> = AllMentionCreator()
    }

    object HereMention : ParcelableMeisterTag(), MarkupTag {
        override val tagString: String
            get() = markup

        private val markup: String = "<here/>"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class HereMentionCreator : Parcelable.Creator<HereMention> {
            override fun createFromParcel(parcel: Parcel): HereMention {
                parcel.readInt() // Valuable stuff to read from parcel go here
                // Like AllMention, returns the singleton so identity is kept across a Parcel.
                return HereMention
            }

            override fun newArray(size: Int): Array<HereMention?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HereMention> = HereMentionCreator()
    }

    object MENTION_PERSON : ParcelableMeisterTag() {
        val pattern: Regex by lazy {
            // Group 1 is the numeric id. The display form from buildTagWithName uses a different
            // tag, so renderMentions never matches its own output.
            Regex("<person_id>([0-9]+)</person_id>")
        }

        fun buildTag(personId: Long): String {
            return "<person_id>$personId</person_id>"
        }

        fun buildTagWithName(personId: Long, personName: String): String {
            // personId 7 and name Ann give <person id="7">@Ann</person>.
            return "<person id=\"$personId\">@$personName</person>"
        }
    }

    object MENTION_GROUP : ParcelableMeisterTag() {
        val pattern: Regex by lazy {
            Regex("<group_id>([0-9]+)</group_id>")
        }

        fun buildTag(groupId: Long): String {
            return "<group_id>$groupId</group_id>"
        }

        fun buildTagWithName(groupId: Long, groupName: String, groupMemberCount: Int): String {
            // groupId 3, name Team and 4 members give <group id="3" count="4">@Team</group>.
            // renderMentions passes -1 as the count for an unknown group.
            return "<group id=\"$groupId\" count=\"$groupMemberCount\">@$groupName</group>"
        }
    }

    object ATTACHMENT : MeisterTag() {
        val pattern: Regex by lazy {
            // Matches only the stored form, not the ||name>id// display form.
            Regex("<meister_attachment_id>([0-9]+)</meister_attachment_id>")
        }

        fun buildTag(attachmentId: Long): String {
            return "<meister_attachment_id>$attachmentId</meister_attachment_id>"
        }

        fun buildTagWithName(attachmentId: Long, attachmentName: String): String {
            // Keeps the name up to its first dot: "report.final.pdf" with id 42 gives
            // "||report>42//", the form AttachmentMarkdownPlugin reads. A name without a dot is kept whole.
            return "||${attachmentName.let { if (it.contains(".")) it.substring(0, it.indexOf(".")) else it }}>$attachmentId//"
        }
    }
}
