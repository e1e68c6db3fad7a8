/*
 * Turns a project image into an Icon: a colored vector icon when an icon id and color are set,
 * otherwise an image icon built from the file and preview paths. resolveUrl makes stored paths
 * loadable. Full URLs pass unchanged, relative paths of images with a remote id get the current
 * account environment's base URL, and other paths become local file URIs.
 */
package com.quadaro.meistertask.util.extension

import android.graphics.Color
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.DrawableResources
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ui.icon.Icon
import com.quadaro.shared.model.ui.icon.ImageIcon
import com.quadaro.shared.model.ui.icon.VectorIcon
import com.quadaro.shared.util.UrlPatterns
import com.quadaro.shared.util.VectorIconMapping

private fun ProjectImage.resolveUrl(path: String?): String? {
    path ?: return null

    // A remoteId of -1 or below marks an image without a remote id, whose path is read as a local
    // file.
    return if (remoteId > -1L) {
        val isUrl = UrlPatterns.URL_PATTERN.matcher(path).matches()
        if (isUrl) {
            path
        } else {
            AccountEnvironment.current().resolveBaseUrl("https://www.taskboard.example") + path
        }
    } else {
        "file://$path"
    }
}

fun ProjectImage.toIcon(defaultIconRes: Int = DrawableResources.defaultImageIcon): Icon? {
    // An icon id of -1 means no vector icon; the color hex is stored without its leading "#".
    val icon = if (icon != -1L && !colorHex.isNullOrEmpty()) {
        val vectorResId = VectorIconMapping.instance.getIconResource(icon.toInt())
        VectorIcon(vectorResId, icon.toInt(), Color.parseColor("#$colorHex"))
    } else {
        // Check for image path
        val filePath = resolveUrl(fileUrlString)
        val previewPath = resolveUrl(previewURLString)

        // If at least one of the paths exists, we will use them. Otherwise, no icon.
        return if ((filePath?.isNotEmpty() == true) || previewPath?.isNotEmpty() == true) {
            // Each URL falls back to the other, so with only a preview path both url and
            // thumbnailUrl use the preview.
            ImageIcon(
                url = filePath ?: previewPath ?: return null,
                thumbnailUrl = previewPath ?: filePath ?: return null,
                defaultIconRes = defaultIconRes
            )
        } else {
            // Neither path resolved to a non-empty string, so there is no icon.
            null
        }
    }

    return icon
}
