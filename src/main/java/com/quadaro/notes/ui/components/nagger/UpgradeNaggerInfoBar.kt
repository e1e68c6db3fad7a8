/*
 * Draws a full-width upgrade banner with a title, an optional message, an optional action link and
 * a close button, all on a rounded, colored background. The composable holds no state of its own
 * and only reports taps through onClose and onActionMessageClicked, so the caller decides when the
 * bar is shown or hidden. Spacing, shapes and typography are read from the shared theme's
 * composition locals.
 */
package com.quadaro.notes.ui.components.nagger

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quadaro.notes.R
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.utils.KeyboardInteractionSource

/**
 * textColor tints every text and icon in the bar, and background fills the clipped row. Both
 * defaults are read from LocalMeisterColors where the bar is called, so they follow the
 * surrounding theme.
 */
@Composable
fun UpgradeNaggerInfoBar(
    title: String,
    modifier: Modifier = Modifier,
    message: String? = null,
    actionMessage: String? = null,
    textColor: Color = LocalMeisterColors.current.onSurface,
    background: Color = LocalMeisterColors.current.greenDarken,
    onClose: () -> Unit,
    onActionMessageClicked: () -> Unit,
) {
    val spacing = LocalSpacing.current
    val shapes = LocalShapes.current
    val typography = LocalTypography.current

    // Clip comes before background so the fill is cut to the small shape's rounded corners;
    // swapping them would paint square corners. The test tag lets UI tests find the bar.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shapes.small)
            .background(background)
            .testTag("UpgradeNaggerSnackBar"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
    ) {
        IconButton(
            onClick = onClose,
            content = {
                Icon(
                    painterResource(R.drawable.ic_upgrade),
                    contentDescription = null,
                    tint = textColor,
                )
            },
        )

        // weight(1f) gives the text column all the width left over after the two icon buttons,
        // which keeps the close button at the far end. Only top padding is set here, so the space
        // at the bottom comes from the last child shown.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = spacing.medium),
        ) {
            // The end padding keeps a long title from touching the close button.
            Text(
                title,
                modifier = Modifier.padding(end = spacing.small),
                color = textColor,
                style = typography.headlineSmall,
            )

            // A null message renders nothing, not even the spacer, so a title-only bar has no
            // stray gap under the title.
            message?.let {
                Spacer(Modifier.height(spacing.extraSmall))
                Text(
                    message,
                    color = textColor,
                    style = typography.bodySmall,
                )
            }

            // A null actionMessage likewise renders no button. Zero content padding lines the link
            // text up with the title's start edge, while the vertical padding keeps some space
            // around it. For example, "Upgrade now" shows as "UPGRADE NOW" followed by a forward
            // arrow that mirrors in right-to-left layouts.
            actionMessage?.let {
                TextButton(
                    modifier = Modifier.padding(vertical = spacing.extraSmall),
                    shape = shapes.extraSmall,
                    contentPadding = PaddingValues(0.dp),
                    interactionSource = KeyboardInteractionSource(),
                    onClick = onActionMessageClicked,
                    content = {
                        Text(
                            actionMessage.uppercase(),
                            color = textColor,
                            fontWeight = FontWeight.Bold,
                            style = typography.bodySmall,
                        )
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            modifier = Modifier.padding(start = spacing.xxSmall),
                            tint = textColor,
                        )
                    },
                )
            }
        }

        // This trailing button dismisses the bar only by calling onClose; hiding it is left to the
        // caller.
        IconButton(
            onClick = onClose,
            content = {
                Icon(
                    Icons.Default.Close,
                    contentDescription = null,
                    tint = textColor,
                )
            },
        )
    }
}
