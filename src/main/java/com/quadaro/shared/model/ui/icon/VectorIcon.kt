/*
 * Holds a bundled drawable with an optional tint colour and background colour. url is always
 * empty. getDrawable returns the plain drawable and applies neither colour; the colours are used
 * only when Compose draws the icon.
 */
package com.quadaro.shared.model.ui.icon

import app.resources.ResourceProvider

import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class VectorIcon(
    @DrawableRes val drawableRes: Int,
    @get:DrawableRes val iconMappingId: Int,
    @ColorRes val iconColor: Int? = null,
    @ColorRes val iconBackgroundColor: Int? = null
): Icon {
    override val url: String = ""

    override fun getDrawable(resourceProvider: ResourceProvider): Drawable? {
        return resourceProvider.getDrawable(drawableRes)
    }
}
