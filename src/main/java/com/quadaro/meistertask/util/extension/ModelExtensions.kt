/*
 * Helpers that turn shared model objects into display text and UI entities: due-in text for object
 * actions, localized bold mentions in place of mention tags, avatar entities from persons and
 * dropdown stringables from dropdown items. The string helpers read resources through
 * Meistertask.appContext. dueInText relies on dueIn, which reads the "due_in" entry of the
 * action's JSON params.
 */
@file:JvmName("ModelExtensions")

package com.quadaro.meistertask.util.extension

import android.content.Context
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.PluralResourceIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailCustomFieldDropDownAdapter
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.shared.model.DropdownItem
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity
import com.quadaro.shared.util.extensions.capitalize
import java.util.Locale
import java.util.regex.Pattern

/**
 * Returns the name with a uppercase starting letter
 */
fun Pin?.capitalizedName(): String = this?.name?.lowercase(Locale.getDefault())?.capitalize() ?: ""

/**
 * A due-in of 0 gives the zero text, and 1..999 gives prefix, number and plural unit, e.g. 3
 * becomes "<prefix> 3 <unit for 3>". Negative values, values above 999 and a missing value all
 * give an empty string.
 */
fun ObjectAction.dueInText(): String {
    return dueIn()?.let { dueIn ->
        val resources = Meistertask.appContext.resources
        when {
            dueIn == 0 -> {
                resources.getString(ResourceIds.dueInZeroText)
            }
            dueIn in (1..999) -> {
                val dueInText = resources.getString(ResourceIds.dueInPrefix)
                val daysString = resources.getQuantityString(PluralResourceIds.dueInUnit, dueIn)
                "$dueInText $dueIn $daysString"
            }
            else -> {
                ""
            }
        }
    } ?: ""
}

fun ObjectAction.dueIn(): Int? {
    // Any exception while reading or converting the "due_in" entry, such as a missing or
    // non-numeric value, yields null instead of failing.
    return try {
        paramsAsJson["due_in"].asInt
    } catch (e: Exception) {
        null
    }
}

fun String?.replaceTagsWithMentions(): String? {
    if (this == null) return null

    val context: Context = Meistertask.appContext

    // If the text content doesn't include mentions or tags, skip iteration
    return if (!contains(MeisterTag.HereMention.tagString) && !contains(MeisterTag.AllMention.tagString)) {
        this
    } else {
        // Matches any self-closing lowercase tag; only tags equal to one of the two mention tag
        // strings are replaced, and the rest stay as they are.
        val ex = Pattern.compile("<([a-z]*)/>")
        val m = ex.matcher(this)

        val stringHere = context.getString(ResourceIds.mentionHere)
        val stringAll = context.getString(ResourceIds.mentionAll)

        var processedContent: String = this@replaceTagsWithMentions

        // The matcher scans the original text, so rewriting processedContent does not disturb
        // iteration. Each replace swaps every occurrence at once, so later matches of the same tag
        // change nothing.
        while (m.find()) {
            val foundString = m.group()
            if (foundString == MeisterTag.AllMention.tagString) {
                processedContent = processedContent.replace(foundString, "**@$stringAll**")
            } else if (foundString == MeisterTag.HereMention.tagString) {
                processedContent = processedContent.replace(foundString, "**@$stringHere**")
            }
        }
        processedContent
    }
}

/**
 * Arguments are positional, so their order must match the AvatarViewEntity constructor.
 */
fun Person.toAvatarViewEntity() = AvatarViewEntity(
    this.remoteId,
    this.avatar_thumb,
    this.firstname,
    this.lastname,
    this.email
)

/**
 * Copies five fields into a new stringable for each item, keeping list order.
 */
fun List<DropdownItem>.toDropDownStringables() = map {
    TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable().apply {
        remoteId = it.remoteId
        customFieldTypeId = it.customFieldTypeId
        name = it.name
        createdAt = it.createdAt
        updatedAt = it.updatedAt
    }
}
