/*
 * Draws an Icon in Compose by choosing a path from its concrete type. A bundled drawable is drawn
 * as it is, an ImageIcon's thumbnail is fetched asynchronously with Coil, and a VectorIcon is
 * drawn tinted in a padded box that may have a background. In every branch the caller's modifier
 * goes on the outermost element.
 */
package com.quadaro.shared.model.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.fallback
import coil3.request.placeholder

import com.quadaro.shared.DrawableResources

/**
 * Each parameter reaches only some branches: iconPadding affects only vector icons, defaultIconRes
 * only image icons, and contentScale both image and vector icons.
 */
@Composable
fun Icon(
    icon: Icon,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    iconPadding: Dp = 6.dp,
    defaultIconRes: Int = DrawableResources.defaultImage,
    contentScale: ContentScale = ContentScale.Fit
) {
    when (icon) {
        is LocalDrawableIcon -> {
            // contentScale is not passed here, so a local drawable keeps Image's default scaling.
            Image(
                painter = painterResource(icon.drawableRes),
                contentDescription = contentDescription,
                modifier = modifier
            )
        }
        is ImageIcon -> {
            // The defaultIconRes drawable shows while the thumbnail loads, and crossfade fades
            // from it to the loaded image.
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalPlatformContext.current)
                    .data(icon.thumbnailUrl)
                    .crossfade(true)
                    .placeholder(defaultIconRes)
                    .fallback(defaultIconRes)
                    .build(),
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale
            )
        }
        is VectorIcon -> {
            // The background comes before the padding, so the colour also fills the padded area
            // around the image. A null background colour becomes Color.Unspecified, which paints
            // nothing.
            val backgroundModifier = modifier
                .background(
                    icon.iconBackgroundColor?.let { Color(it) } ?: Color.Unspecified
                )
                .padding(iconPadding)

            Box(
                backgroundModifier,
                contentAlignment = Alignment.Center

            ) {
                // The image is centred inside the padded box and tinted with iconColor, or with
                // white when iconColor is null.
                Image(
                    painter = painterResource(icon.drawableRes),
                    contentScale = contentScale,
                    contentDescription = contentDescription,
                    colorFilter = ColorFilter.tint(
                        icon.iconColor?.let { Color(it) } ?: Color.White
                    )
                )
            }
        }
    }
}
