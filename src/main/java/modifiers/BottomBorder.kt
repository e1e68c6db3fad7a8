package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import theme.MeisterTheme

/**
 * Only when [condition] holds: chains [block] and draws a one-dp line along the bottom edge (the
 * last row of a group); otherwise returns this modifier unchanged.
 */
fun Modifier.bottomBorderIfNeeded(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) {
        block().drawBehind {
            val y = size.height - 1.dp.toPx() / 2
            drawLine(MeisterTheme.colors.border.neutral.subtle, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
        }
    } else {
        this
    }
