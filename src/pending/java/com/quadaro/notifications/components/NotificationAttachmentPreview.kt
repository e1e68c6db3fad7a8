/*
 * Draws a notification attachment either as a file chip or as an image preview, chosen by the
 * attachment's subtype. File attachments show an icon picked from the MIME type next to the file
 * name. Image attachments are fetched by Coil from their URL. The box recomposes on each painter
 * state change, showing a spinner, the loaded picture or a fallback icon. Both forms use the same
 * rounded 6dp surface background.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

import com.quadaro.meisterkit.attachment.FileType
import com.quadaro.meisterkit.attachment.icon
import com.quadaro.notifications.R

import design.toComposeColor

import model.NotificationItem

import theme.MeisterTheme

@Composable
fun NotificationAttachmentPreview(
    attachmentVisual: NotificationItem.Content.AttachmentVisual,
    modifier: Modifier = Modifier,
) {
    when (attachmentVisual) {
        is NotificationItem.Content.AttachmentVisual.File -> {
            // With only two children, SpaceBetween puts the icon at the start and pushes the name
            // to the end edge when the name is shorter than the row.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(
                        color = MeisterTheme.tokens.surfaces().backgroundSurfaceCells().base().toComposeColor(),
                        shape = RoundedCornerShape(6.dp),
                    )
                    .padding(MeisterTheme.sizes.almostTiny()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // url is passed as null, so the file type is resolved from mimeType alone.
                val fileType = FileType.fromType(
                    url = null,
                    mimeType = attachmentVisual.mimeType,
                )
                // The icon is held to 24dp tall; its content description is the file type's name,
                // not the attachment's name.
                Image(
                    painter = painterResource(fileType.icon),
                    contentDescription = fileType.name,
                    modifier = Modifier.height(24.dp),
                )
                Text(
                    text = attachmentVisual.name,
                    modifier = Modifier.padding(start = MeisterTheme.sizes.almostTiny()),
                    style = MeisterTheme.typography.l(),
                    color = MeisterTheme.tokens.text().file().primary().toComposeColor(),
                )
            }
        }
        is NotificationItem.Content.AttachmentVisual.Image -> {
            val painter = rememberAsyncImagePainter(model = attachmentVisual.url)
            // Collecting the painter's state with collectAsStateWithLifecycle makes this branch
            // recompose as loading progresses. Collection pauses while the lifecycle is below
            // STARTED.
            val painterState by painter.state.collectAsStateWithLifecycle()
            // Height is bounded to 140–240dp, so the Loading, Error and Empty states still reserve
            // at least 140dp even though their content is smaller.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .heightIn(min = 140.dp, max = 240.dp)
                    .background(
                        color = MeisterTheme.tokens.surfaces().backgroundSurfaceCells().base().toComposeColor(),
                        shape = RoundedCornerShape(6.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Empty draws nothing, leaving only the background surface at its minimum height.
                when (painterState) {
                    is AsyncImagePainter.State.Loading -> {
                        // The track is the same text colour at 15% alpha, so the spinner stays in
                        // a single hue.
                        CircularProgressIndicator(
                            color = MeisterTheme.tokens.text().file().primary().toComposeColor(),
                            trackColor = MeisterTheme.tokens.text().file().primary().toComposeColor().copy(alpha = 0.15f),
                        )
                    }
                    is AsyncImagePainter.State.Success -> {
                        // fillMaxSize takes the Box's maximum constraints, so a loaded image
                        // stretches the Box to its 240dp cap. The default Fit scaling keeps the
                        // image's aspect ratio inside that area.
                        Image(
                            painter = painter,
                            contentDescription = attachmentVisual.name,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    is AsyncImagePainter.State.Error -> {
                        // requiredSize fixes the icon at 48dp, and the following padding is
                        // applied inside it, shrinking the drawn glyph. The icon is decorative, so
                        // it has no content description.
                        Icon(
                            painter = painterResource(R.drawable.ic_image),
                            contentDescription = null,
                            modifier = Modifier
                                .requiredSize(48.dp)
                                .padding(MeisterTheme.sizes.tiny()),
                            tint = MeisterTheme.tokens.text().file().secondary().toComposeColor(),
                        )
                    }
                    is AsyncImagePainter.State.Empty -> {}
                }
            }
        }
    }
}
