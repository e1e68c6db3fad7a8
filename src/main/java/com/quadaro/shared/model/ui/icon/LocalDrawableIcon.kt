package com.quadaro.shared.model.ui.icon

import app.resources.ResourceProvider

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

/**
 * Wraps a bundled drawable. Nothing is fetched, so url is always empty.
 */
@Keep
data class LocalDrawableIcon(
    @DrawableRes val drawableRes: Int
): Icon {
    override val url: String = ""

    override fun getDrawable(resourceProvider: ResourceProvider): Drawable? {
        return resourceProvider.getDrawable(drawableRes)
    }
}
