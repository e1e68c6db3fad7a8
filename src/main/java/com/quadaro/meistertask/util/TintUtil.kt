/*
 * Binding adapters that tint an ImageView's drawable or a ViewGroup's background. Both pass the
 * drawable through tint and put the result back on the view.
 */
package com.quadaro.meistertask.util

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.ViewGroup
import android.widget.ImageView

@BindingAdapter("tint")
fun setTint(imageView: ImageView, @ColorInt color: Int) {
    tint(imageView.drawable, color)?.let {
        imageView.setImageDrawable(it)
    }
}


@BindingAdapter("backgroundTint")
fun setBackgroundTint(viewGroup: ViewGroup, @ColorInt color: Int) {
    viewGroup.background = tint(viewGroup.background, color)
}


private fun tint(drawable: Drawable?, @ColorInt color: Int): Drawable? {
    return drawable?.let {
        // The drawable is mutated before wrapping so the tint does not spread to other views that
        // share the same drawable state.
        val wrappedDrawable = DrawableCompat.wrap(it.mutate())
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }
}
