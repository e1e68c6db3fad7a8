/*
 * Shows a full-screen message for content the user cannot access: a 72 dp vector image over a
 * centered headline, with both resource ids defaulting to the no-permission pair. Colors, spacing
 * and typography come from composition locals rather than a theme object, and isLightAppearance
 * only changes the headline color.
 */
package com.quadaro.notes.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quadaro.notes.R
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.unit.LocalSpacing

/**
 * The error screen for inaccessible content.
 *
 * @param modifier [Modifier].
 * @param titleRes The title text for the error message. Default: [R.string.no_permission_title]
 * @param imageRes The image for the error screen. Default: [R.drawable.no_permission_image]
 * @param isLightAppearance Whether the screen should be rendered in light mode.
 */
@Composable
fun NoPermissionScreen(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int = R.string.no_permission_title,
    @DrawableRes imageRes: Int = R.drawable.no_permission_image,
    isLightAppearance: Boolean,
) {
    // These values are read from the composition locals, so they follow whichever providers wrap
    // this composable at the call site.
    val colors = LocalMeisterColors.current
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current

    // The "ErrorScreen" tag lets UI tests find this column; padding is only horizontal, and
    // vertical centering comes from Arrangement.Center.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = spacing.large)
            .testTag("ErrorScreen"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title string also serves as the image's content description, so the image carries
        // the same message as the headline.
        Image(
            modifier = Modifier.size(72.dp),
            imageVector = ImageVector.vectorResource(imageRes),
            contentDescription = stringResource(titleRes),
        )
        Spacer(modifier = Modifier.height(spacing.default))
        // With light appearance the headline uses textSecondary; otherwise it uses textPrimary.
        Text(
            text = stringResource(titleRes),
            color = if (isLightAppearance) colors.textSecondary else colors.textPrimary,
            style = typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
    }
}
