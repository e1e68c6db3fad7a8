/*
 * Renders a full-screen error state with an icon, a title, a message and one text button, all
 * stacked and centered. Every parameter except onAction has a default taken from the Strings and
 * Drawables resources and the theme's composition locals, so callers usually pass only the action.
 */
package com.quadaro.notes.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing
import resources.Drawables
import resources.Strings

@Composable
internal fun ErrorScreen(
    modifier: Modifier = Modifier,
    titleRes: Int = Strings.error_title,
    messageRes: Int = Strings.error_message,
    actionTextRes: Int = Strings.error_action,
    imageRes: Int = Drawables.error_image,
    textColor: Color = LocalMeisterColors.current.textPrimary,
    actionTextColor: Color = LocalMeisterColors.current.primary,
    onAction: () -> Unit,
) {
    // The caller's modifier comes first, and then fillMaxSize and the "ErrorScreen" test tag are
    // added to it. Center arrangement puts the whole block in the middle of the screen.
    Column(
        modifier = modifier.fillMaxSize().testTag("ErrorScreen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string also serves as the icon's content description. The tint recolors the
        // vector in textColor.
        Icon(
            imageVector = ImageVector.vectorResource(imageRes),
            contentDescription = stringResource(titleRes),
            tint = textColor,
        )

        // There is default spacing around the title-and-message group but only extraSmall spacing
        // between the two, so they read as one unit.
        Spacer(Modifier.height(LocalSpacing.current.default))

        Text(
            text = stringResource(titleRes),
            color = textColor,
            style = LocalTypography.current.headlineSmall,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(LocalSpacing.current.extraSmall))

        // Horizontal padding keeps long, wrapped messages away from the screen edges.
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
            color = textColor,
            style = LocalTypography.current.bodyLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(LocalSpacing.current.default))

        // onAction is passed straight to onClick, and the label uses actionTextColor instead of
        // textColor.
        TextButton(
            onClick = onAction,
            modifier = Modifier.padding(LocalSpacing.current.small),
        ) {
            Text(
                text = stringResource(actionTextRes),
                color = actionTextColor,
            )
        }
    }
}
