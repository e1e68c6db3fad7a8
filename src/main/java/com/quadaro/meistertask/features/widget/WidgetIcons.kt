/*
 * Puts a project icon into the icon slot of a widget's RemoteViews. An off-screen ImageView sized
 * to the widget icon dimension is styled for the icon type, then drawn into a bitmap through
 * captureViewAsBitmap, and that bitmap is set on the RemoteViews. Image icons are loaded by URL
 * with a placeholder. Vector icons get a tinted background, a white glyph and padding. A null icon
 * uses the placeholder resource directly.
 */
package com.quadaro.meistertask.features.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.util.image.ImageLoader
import com.quadaro.shared.model.ui.icon.Icon
import app.icon.ImageIcon
import app.icon.VectorIcon

/**
 * The view's layoutParams width and height must be positive pixel sizes, not MATCH_PARENT or
 * WRAP_CONTENT, because they become the bitmap size. The view is laid out at the origin with that
 * size and then drawn onto the bitmap.
 */
fun captureViewAsBitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.layoutParams.width, view.layoutParams.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.layout(0, 0, view.layoutParams.width, view.layoutParams.height)
    view.draw(canvas)
    return bitmap
}

fun RemoteViews.setWidgetIcon(context: Context, icon: Icon?) {
    val size = context.resources.getDimensionPixelSize(DimenResources.widgetIconSize)
    // This view is never attached to a window and exists only to be drawn into a bitmap.
    val dummy = ImageView(context)
    dummy.layoutParams = ViewGroup.LayoutParams(size, size)

    var hasVectorBg = false

    when (icon) {
        // Set ImageIcons
        is ImageIcon -> {
            val imageSize = dummy.resources.getDimensionPixelSize(DimenResources.widgetIconSize)
            ImageLoader.get().forView(dummy)
                .loadUrl(icon.thumbnailUrl)
                .size(imageSize, imageSize)
                .placeholder(ContextCompat.getDrawable(dummy.context, DrawableResources.projectImagePlaceholder)!!)
                .centerCrop()
                .noAnimation()
                .intoView(dummy)
            // The bitmap is captured straight after the load request and shows whatever the view
            // holds at that moment.
            setImageViewBitmap(ViewIds.iconView, captureViewAsBitmap(dummy))
        }
        // Set VectorIcons
        is VectorIcon -> {
            hasVectorBg = true
            dummy.setBackgroundResource(DrawableResources.iconBackground)
            if (icon.iconColor != null) {
                // The background shape takes the icon's color, and a null color clears the tint.
                dummy.backgroundTintList = ColorStateList.valueOf(icon.iconColor)
            } else {
                dummy.backgroundTintList = null
            }

            dummy.scaleType = ImageView.ScaleType.FIT_CENTER
            dummy.imageTintList = ColorStateList.valueOf(Color.WHITE)

            // Padding in a certain percentage
            val padding = dummy.layoutParams.width / 6
            dummy.setPadding(padding, padding, padding, padding)
            dummy.setImageResource(icon.drawableRes)
            setImageViewBitmap(ViewIds.iconView, captureViewAsBitmap(dummy))
        }
        null -> {
            setImageViewResource(ViewIds.iconView, DrawableResources.projectImagePlaceholder)
        }
    }

    if (!hasVectorBg) {
        dummy.background = null
        dummy.setPadding(0, 0, 0, 0)
        dummy.imageTintList = null
        dummy.backgroundTintList = null
    }
}
