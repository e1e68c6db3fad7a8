/*
 * Compose Modifier helpers: one draws a rounded border and fill from one radius, the other makes
 * an element clickable with no press indication.
 */
package com.quadaro.meisterkit.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.applyBorderAndBackground(
    width: Dp,
    borderColor: Color,
    backgroundColor: Color,
    radius: Dp
): Modifier {
    // Border and background use shapes built from the same radius, so the fill's corners match the
    // outline.
    return this
        .border(
            width = width,
            color = borderColor,
            shape = RoundedCornerShape(radius)
        )
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(radius)
        )
}

/**
 * composed lets remember keep one interaction source per call site across recompositions; a null
 * indication means no ripple on press.
 */
fun Modifier.clickableWithoutIndication(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
