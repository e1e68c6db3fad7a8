/*
 * Maps each FileType to the drawable resource id used to show it, as an extension so callers write
 * type.icon(). The when is an expression over the enum with no else branch, so a new FileType
 * entry fails to compile until it gets a branch here.
 */
package com.quadaro.meisterkit.attachment

import androidx.annotation.DrawableRes
import com.quadaro.meisterkit.DrawableIds

/**
 * Mapping of [FileType]s to drawables.
 */
@DrawableRes
fun FileType.icon(): Int =
    when (this) {
        FileType.UNDEFINED -> DrawableIds.iconUndefined
        FileType.GOOGLE_DOCS -> DrawableIds.iconGoogleDocs
        FileType.PDF -> DrawableIds.iconPdf
        FileType.EXCEL -> DrawableIds.iconExcel
        FileType.ILLUSTRATOR -> DrawableIds.iconIllustrator
        FileType.IN_DESIGN -> DrawableIds.iconInDesign
        FileType.PHOTOSHOP -> DrawableIds.iconPhotoshop
        FileType.POWERPOINT -> DrawableIds.iconPowerPoint
        FileType.GOOGLE_SHEETS -> DrawableIds.iconGoogleSheets
        FileType.SKETCH -> DrawableIds.iconSketch
        FileType.GOOGLE_SLIDES -> DrawableIds.iconGoogleSlides
        FileType.VECTOR -> DrawableIds.iconVector
        FileType.WORD -> DrawableIds.iconWord
        FileType.KEYNOTE -> DrawableIds.iconKeynote
        FileType.LINK -> DrawableIds.iconLink
        FileType.NUMBERS -> DrawableIds.iconNumbers
        FileType.PAGES -> DrawableIds.iconPages
        FileType.IMAGE -> DrawableIds.iconImage
        FileType.CODE -> DrawableIds.iconCode
        FileType.TEXT -> DrawableIds.iconText
        FileType.AUDIO -> DrawableIds.iconAudio
        FileType.VIDEO -> DrawableIds.iconVideo
        // APK has no icon of its own and shows the archive drawable; the trailing comma after APK
        // is allowed in a when condition list.
        FileType.ARCHIVE,
        FileType.APK,
        -> DrawableIds.iconArchive

        FileType.MIND_MEISTER -> DrawableIds.iconMindMeister
        FileType.EVERNOTE -> DrawableIds.iconEvernote
        FileType.MIND_MANAGER -> DrawableIds.iconMindManager
        FileType.XMIND -> DrawableIds.iconXMind
    }
