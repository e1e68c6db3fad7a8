/*
 * Draws a rounded toggle chip whose background and label colors switch on isChecked. The whole Box
 * is toggleable with a ripple and the Button role, so a tap reports the negated value through
 * onCheckedChange. The chip holds no state, so its look changes only when the caller passes the
 * new value back as isChecked. The optional icon lambda gets the same color as the label, so both
 * always match.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import tokens.toColor

/**
 * When interactionSource is null, toggleable creates its own. The colors depend only on isChecked,
 * so a disabled chip looks the same as an enabled one in the same checked state.
 */
@Composable
internal fun FilterButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    icon: @Composable ((Color) -> Unit)? = null,
    text: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(AppTheme.cornerRadii.chip))
            .background(containerColor(isChecked))
            .toggleable(
                value = isChecked,
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = Role.Button,
                onValueChange = onCheckedChange,
            ),
    ) {
        // The 32 dp minimum height lets the row grow taller when the 16 sp label scales up with
        // the system font size.
        Row(
            modifier = Modifier
                .heightIn(min = 32.dp)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.invoke(textColor(isChecked))

            Text(
                text = text,
                color = textColor(isChecked),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The parameter named enabled receives isChecked. Checked uses the strong brand surface, and
 * unchecked uses the neutral base at 20% alpha.
 */
@Composable
private fun containerColor(enabled: Boolean): Color = if (enabled) {
    AppTheme.colors.brand.surface.strong.toColor()
} else {
    AppTheme.colors.neutral.base.copy(alpha = 0.2f)
}

/**
 * Also takes isChecked. Checked uses the chip's secondary text token, and unchecked uses its
 * primary one.
 */
@Composable
private fun textColor(enabled: Boolean): Color = if (enabled) {
    AppTheme.colors.text.chip.secondary.toColor()
} else {
    AppTheme.colors.text.chip.primary.toColor()
}
