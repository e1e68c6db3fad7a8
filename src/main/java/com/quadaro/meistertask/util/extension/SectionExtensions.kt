/*
 * Display helpers for sections that fall back instead of failing: an unparsable color hex gives 0,
 * and an indicator without a mapped icon is logged, reported and replaced by the default indicator
 * icon.
 */
package com.quadaro.meistertask.util.extension

import android.graphics.Color
import logging.Logger
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.SharedResourceIds
import com.quadaro.shared.model.Section
import com.quadaro.shared.util.VectorIconMapping

fun Section.colorValue(): Int {
    try {
        return Color.parseColor("#$colorHex")
    } catch (e: IllegalArgumentException) {
        // 0 is a fully transparent color int.
        return 0
    }
}

fun Section.indicatorColor(): Int {
    return indicatorIconColor(indicator)
}

/**
 * Returns the icon resource id from the vector mapping, not a color.
 */
fun indicatorIconColor(indicatorId: Int): Int {
    try {
        return VectorIconMapping.instance.getIconResource(indicatorId)
    } catch (e: Exception) {
        Logger.error("Section icon could not be loaded for indicator %s", indicatorId)
        ErrorReporter.report(e)
    }
    return SharedResourceIds.defaultIndicatorIcon
}
