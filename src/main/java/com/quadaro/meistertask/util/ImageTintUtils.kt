@file:JvmName("ImageTintUtils")

package com.quadaro.meistertask.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun tintImageView(imageView: ImageView, color: Int) {
    // A fully transparent color counts as no tint, so the image stays as is.
    if (color == Color.TRANSPARENT) return

    val newDrawable = imageView.drawable.tintDrawable(color) ?: return

    imageView.setImageDrawable(newDrawable)
}

/**
 * Tints the drawable with the passed in color
 */
fun Drawable?.tintDrawable(@ColorInt color: Int?): Drawable? {
    if (this == null) return null

    // Only tint if color has been passed in
    if (color != null) {
        // Wrap a mutated copy of the drawable and tint it with the color
        var newDrawable: Drawable = this
        // Mutating first keeps the tint off other drawables sharing this one's state.
        newDrawable = DrawableCompat.wrap(newDrawable.mutate())
        DrawableCompat.setTint(newDrawable, color)

        return newDrawable
    } else {
        return this
    }
}
