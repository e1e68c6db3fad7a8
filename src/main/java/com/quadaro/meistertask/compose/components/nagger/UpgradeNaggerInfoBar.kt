/*
 * Draws a tappable upgrade prompt card: a small badge with the plan name in capitals, then a
 * title, a description, and an action row holding the upgrade label and an icon. The whole card
 * calls onClick, since none of its inner texts or the image has a click handler of its own.
 * Callers supply only the three strings and the click action. The action label and icon come from
 * app resources.
 */
package com.quadaro.meistertask.compose.components.nagger

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.compose.theme.Spacing
import com.quadaro.meistertask.compose.theme.TaskTheme
import java.util.Locale

@Composable
fun UpgradeNaggerInfoBar(
    planName: String,
    title: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card sets its own theme, so the colorScheme reads below resolve inside TaskTheme rather
    // than in the caller's theme.
    TaskTheme {
        // Card content is laid out as a column, so the texts and the row below stack vertically in
        // the order written.
        Card(
            onClick = onClick,
            modifier = modifier,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // Modifier order matters here: the first padding sets the badge apart from the card
            // edge, clip and background then paint a rounded pill, and the final 4.dp padding
            // spaces the text inside that pill; widthIn keeps a very short plan name in a pill at
            // least 32dp wide.
            Text(
                modifier = Modifier
                    .padding(start = Spacing.spacingLarge, top = Spacing.spacingLarge)
                    .widthIn(min = 32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = MaterialTheme.colorScheme.primary
                    )
                    .padding(all = 4.dp),
                text = planName.uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = TextStyle.Default.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp
                )
            )
            Text(
                modifier = Modifier
                    .padding(start = Spacing.spacingLarge, top = Spacing.spacingMedium),
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp
            )
            // No colour is set, so this text takes the content colour the Card provides; it has no
            // top padding and sits directly under the title.
            Text(
                modifier = Modifier
                    .padding(start = Spacing.spacingLarge, end = Spacing.spacingLarge),
                text = description,
                fontSize = 13.sp,
                lineHeight = 18.sp
            )
            // The row has no start padding because each child adds its own.
            Row(
                modifier = Modifier
                    .padding(top = Spacing.spacingMediumLarge, bottom = Spacing.spacingLarge),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Upper-casing with Locale.ROOT keeps the result the same on every device
                // language, avoiding rules such as the Turkish dotted i.
                Text(
                    modifier = Modifier
                        .padding(start = Spacing.spacingLarge),
                    text = stringResource(ResourceIds.upgradeActionText).uppercase(Locale.ROOT),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // A null contentDescription marks the icon as decorative for accessibility,
                // leaving the meaning to the label beside it.
                Image(
                    modifier = Modifier
                        .padding(start = Spacing.spacingMedium)
                        .size(16.dp),
                    painter = painterResource(DrawableResources.upgradeActionIcon),
                    contentDescription = null
                )
            }
        }
    }
}
