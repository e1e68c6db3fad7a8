package com.quadaro.meisterkit.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Fills the element with [backgroundColor] and draws a [width] border in [borderColor], both with
 * corners rounded by [cornerRadius].
 */
fun Modifier.roundedBorder(width: Dp, borderColor: Color, backgroundColor: Color, cornerRadius: Dp): Modifier {
    val shape = RoundedCornerShape(cornerRadius)
    return this.background(backgroundColor, shape).border(width, borderColor, shape)
}

/**
 * A [width] border running from [startColor] on the left to [endColor] on the right, with corners
 * rounded by [cornerRadius].
 */
fun Modifier.gradientBorder(width: Dp, startColor: Color, endColor: Color, cornerRadius: Dp): Modifier =
    this.border(width, Brush.horizontalGradient(listOf(startColor, endColor)), RoundedCornerShape(cornerRadius))

/**
 * Makes the whole element one tap target that calls [onClick].
 */
fun Modifier.clickableArea(onClick: () -> Unit): Modifier = this.clickable(onClick = onClick)
