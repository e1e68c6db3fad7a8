package com.quadaro.notes.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.Drawables

/**
 * AnimatedChevron displays a chevron icon that rotates between 0° and 90°.
 * It is used to indicate the expand/collapse state of an item.
 *
 * Usage:
 *   AnimatedChevron(isExpanded = isExpanded, tint = Color.Gray, onClick = { /* handle click */ })
 */
@Composable
fun AnimatedChevron(
    isExpanded: Boolean,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rotation eases toward the new target, so toggling isExpanded mid-animation reverses from the
    // current angle instead of jumping to 0° or 90°.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 90f else 0f,
        label = "animated_chevron"
    )
    // No minimum touch target size, so the button keeps its own 24dp size

    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // The 7x13dp glyph is centred in this 24dp button and rotates about its own centre, so
        // only the glyph turns while the full 24dp area stays clickable.
        IconButton(
            modifier = modifier.size(24.dp),
            onClick = onClick,
            content = {
                Icon(
                    modifier = Modifier
                        .rotate(rotation)
                        .size(width = 7.dp, height = 13.dp),
                    painter = painterResource(Drawables.chevron),
                    contentDescription = null,
                    tint = tint,
                )
            },
        )
    }
}
