/*
 * Draws an empty-state block: an image from a drawable resource, a fixed gap, then an optional
 * title and an optional message, all centered in a column. The title and message are each drawn
 * only when they are non-null. Text color and both text styles default to theme composition
 * locals, so callers can override any of them per use.
 */
package com.quadaro.notes.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing

/**
 * Used to display a custom message when a given list is empty or nothing to display yet.
 *
 * An icon is shown above the title and message to give them context.
 */
@Composable
fun EmptyContentList(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    textColor: Color = LocalMeisterColors.current.darkTextPrimary,
    titleStyle: TextStyle = LocalTypography.current.headlineSmall,
    messageStyle: TextStyle = LocalTypography.current.bodyMedium,
) {
    // One spacing value sets both the gap under the image and the message's padding, so changing
    // the theme spacing moves both together.
    val spacing = LocalSpacing.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title also serves as the image's content description, so a null title leaves the
        // image with no description.
        Image(painterResource(iconRes), title, modifier = Modifier)
        Spacer(Modifier.height(spacing.default))

        title?.let {
            Text(
                text = it,
                color = textColor,
                style = titleStyle,
            )
        }

        // Only the message sets TextAlign.Center, so a message that wraps to several lines stays
        // centered. The title keeps the default alignment.
        message?.let {
            Text(
                text = it,
                color = textColor,
                style = messageStyle,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .padding(
                            horizontal = spacing.mediumLarge,
                            vertical = spacing.extraSmall,
                        ),
            )
        }
    }
}
