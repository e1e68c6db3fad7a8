/*
 * Holds an icon that is loaded from a URL, with thumbnailUrl falling back to url. getDrawable
 * returns only the bundled default drawable, not the remote image.
 */
package com.quadaro.shared.model.ui.icon

import app.resources.ResourceProvider

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class ImageIcon(
    override val url: String,
    val thumbnailUrl: String = url,
    @DrawableRes private val defaultIconRes: Int
): Icon {
    override fun getDrawable(resourceProvider: ResourceProvider): Drawable? {
        return resourceProvider.getDrawable(defaultIconRes)
    }
}
